package com.example.myapplication.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tahxzy.cdniacda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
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
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for ((layout, type) in table) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertEquals(type.name + "Impl", binding.javaClass.name)
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            for (field in type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = field.get(binding) as View
                if (view === binding.root) continue // relRoot, root, emptyContent: the layout's root
                // each field holds the view whose id is its name (tv_nick -> tvNick)
                val id = binding.root.resources.getResourceEntryName(view.id)
                assertEquals("${type.simpleName}.${field.name}", field.name.lowercase(), id.replace("_", "").lowercase())
                assertSame(view, binding.root.findViewById(view.id))
            }
        }
    }
}
