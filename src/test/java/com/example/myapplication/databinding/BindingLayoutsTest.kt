/*
 * Inflates the app's layouts under the app theme and checks two things. First, each data-binding
 * layout yields its generated Impl binding, and that binding's view fields match their views' ids.
 * Second, listed tappable controls are at least 40×32 dp and have visible text over them. Sizes
 * are taken from layouts measured at 360 dp wide.
 */
package com.example.myapplication.databinding

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tahxzy.cdniacda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Pairs each layout with the binding class expected from it. The class generated at runtime is
     * this type's name plus "Impl".
     */
    private val table = listOf(
        R.layout.activity_dynamic_detail to ActivityDynamicDetailBinding::class.java,
        R.layout.activity_dynamic_notice to ActivityDynamicNoticeBinding::class.java,
        R.layout.activity_edit_info to ActivityEditInfoBinding::class.java,
        R.layout.activity_otherreport_detail to ActivityOtherreportDetailBinding::class.java,
        R.layout.activity_person_center to ActivityPersonCenterBinding::class.java,
        R.layout.activity_play_list to ActivityPlayListBinding::class.java,
        R.layout.layout_call_record_item to LayoutCallRecordItemBinding::class.java,
        R.layout.layout_dynamic_item to LayoutDynamicItemBinding::class.java,
        R.layout.layout_dynamic_notice_empty to LayoutDynamicNoticeEmptyBinding::class.java,
        R.layout.layout_moment_state_list to LayoutMomentStateListBinding::class.java,
        R.layout.layout_recommend_video_call to LayoutRecommendVideoCallBinding::class.java,
        R.layout.layout_recommend_video_call_boy to LayoutRecommendVideoCallBoyBinding::class.java,
        R.layout.layout_search_item to LayoutSearchItemBinding::class.java,
        R.layout.layout_see_boy to LayoutSeeBoyBinding::class.java,
        R.layout.layout_see_girl to LayoutSeeGirlBinding::class.java,
        R.layout.layout_video_dynamic_item to LayoutVideoDynamicItemBinding::class.java,
        R.layout.task_sub_fragment to TaskSubFragmentBinding::class.java,
    )

    @Test
    fun everyLayoutInflatesToItsBindingWithItsViewsById() {
        // A themed context makes theme-resolved attributes inflate as they would in the app.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for ((layout, type) in table) {
            // Inflates with no parent and without attaching, so binding.root is the layout's own
            // root.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertEquals(type.name + "Impl", binding.javaClass.name)
            // getBinding on the root must return this same binding, which shows the binding is
            // tied to its root view.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // Only fields of a View type are checked; other fields of the binding are skipped.
            for (field in type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = field.get(binding) as View
                if (view === binding.root) continue // relRoot, root, emptyContent: the layout's root
                // each field holds the view whose id is its name (tv_nick -> tvNick)
                val id = binding.root.resources.getResourceEntryName(view.id)
                // Underscores and case are dropped on both sides, so the id tv_nick and the field
                // tvNick both become "tvnick". The failure message names the class and field that
                // broke.
                assertEquals("${type.simpleName}.${field.name}", field.name.lowercase(), id.replace("_", "").lowercase())
                // findViewById returns the first match, so getting the same instance shows that no
                // earlier view in the layout shares this id.
                assertSame(view, binding.root.findViewById(view.id))
            }
        }
    }

    /** What code clicks shows at a finger's size with its word: its own text, or a label drawn over it. */
    @Test
    fun controlsThatCodeClicksShowAWord() {
        // The Mine tab's ids are kept in a list so the colour check at the end can reuse them.
        val mine = listOf(R.id.iv_copy, R.id.iv_edit, R.id.iv_bind, R.id.iv_cz, R.id.iv_sy, R.id.iv_task, R.id.iv_yqyj,
            R.id.iv_wyrz, R.id.iv_xdzh, R.id.iv_help, R.id.iv_report, R.id.iv_kq, R.id.iv_wdbb, R.id.iv_setting)
        val controls = mapOf(
            R.layout.fragment_mine to mine,
            R.layout.fragment_discovery to listOf(R.id.iv_dynamic_notice, R.id.iv_publish, R.id.iv_close_warn),
            R.layout.fragment_home to listOf(R.id.svga_voice, R.id.svga_video),
            R.layout.my_carender to listOf(R.id.img_left, R.id.img_right),
            R.layout.layout_recommend_video_call to listOf(R.id.iv_call),
            io.rong.callkit.R.layout.rc_voip_call_bottom_connected_button_layout to listOf(io.rong.callkit.R.id.rc_voip_call_mute,
                io.rong.callkit.R.id.rc_voip_handfree, io.rong.callkit.R.id.rc_voip_camera, io.rong.callkit.R.id.rc_voip_gift),
            io.rong.callkit.R.layout.rc_voip_audio_call_user_info to listOf(io.rong.callkit.R.id.rc_voip_call_minimize),
        )
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Pixels per dp, used both for the measure specs and for the minimum sizes.
        val dp = context.resources.displayMetrics.density
        // Walks up from v to root, adding each ancestor's left and top, to give v's rectangle in
        // root's coordinates. v must lie under root, or the parent cast fails at the top of the
        // tree.
        fun bounds(v: View, root: View): Rect {
            val r = Rect(0, 0, v.width, v.height)
            var p: View = v
            while (p !== root) { r.offset(p.left, p.top); p = p.parent as View }
            return r
        }
        // Gathers visible TextViews with non-blank text, depth-first. Visibility is checked only
        // on the TextView itself, not on its parents.
        fun texts(v: View): List<TextView> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.text.isNotBlank() && it.visibility == View.VISIBLE })
        for ((layout, ids) in controls) {
            val root = LayoutInflater.from(context).inflate(layout, null)
            // Width is exactly 360 dp and height at most 640 dp, so a wrap_content root keeps its
            // natural height.
            root.measure(View.MeasureSpec.makeMeasureSpec((360 * dp).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((640 * dp).toInt(), View.MeasureSpec.AT_MOST))
            // Laying out at the measured size fills in the width, height, left and top that are
            // read below.
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            for (id in ids) {
                val control = root.findViewById<View>(id)
                val name = context.resources.getResourceEntryName(id)
                // At a density of 2, a control must be at least 80×64 px. The id's entry name
                // serves as the failure message.
                assertTrue(name, control.width >= 40 * dp && control.height >= 32 * dp)
                val area = bounds(control, root)
                // Any TextView in the layout counts, not only the control's children, so a sibling
                // label positioned over the control satisfies this check.
                assertTrue(name, texts(root).any { area.contains(bounds(it, root).centerX(), bounds(it, root).centerY()) })
            }
            // the Mine tab's entries each in their own colour
            if (layout == R.layout.fragment_mine) assertEquals(mine.size, mine.map { (root.findViewById<View>(it).background as ColorDrawable).color }.toSet().size)
        }
    }
}
