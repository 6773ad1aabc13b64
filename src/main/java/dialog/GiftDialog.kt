/*
 * Builds a gift panel in code with three stacked rows: the gift groups and send counts read from
 * the local database, and the gifts of the chosen group. Picking a group fills the list, picking a
 * count sets giftNum, and tapping a gift reports it with that count through GiftListener. A group
 * of type 1 is the bag, whose contents are fetched from the server in a coroutine and saved
 * locally before listing. shownGroup remembers the current group, so a late bag answer is not
 * drawn over another group.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.common.showMessage
import app.common.toUserMessage
import app.network.RxHttp
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.local.table.SysGiftData
import com.example.myapplication.local.table.SysGiftDataItemListBean
import com.example.myapplication.local.table.UserBagData
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.toAwaitResponse
import store.SysGiftHelper

/**
 * 礼物面板（参数 USER_ID 为收礼人）：礼物表的分类（最后一个“我的背包”）、可选的送礼数量、所选分类的礼物，
 * 点一个礼物即按所选数量送出；背包礼物来自服务端，存入 user_bag
 */
class GiftDialog : DialogFragment() {
    /**
     * Set this before showing; while it is null, taps and cancel or dismiss events are not
     * reported.
     */
    private var giftListener: GiftListener? = null
    /**
     * Stays 1 only when the count table is empty; otherwise the first count's click overwrites it.
     */
    private var giftNum = 1
    private var shownGroup: SysGiftData? = null

    fun setGiftListener(listener: GiftListener) {
        giftListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no USER_ID argument, the recipient id is the empty string.
        val userId = arguments?.getString("USER_ID") ?: ""
        val db = AppDatabase.getInstance(requireContext())
        val panel = LinearLayout(requireContext())
        panel.orientation = LinearLayout.VERTICAL
        val groups = LinearLayout(requireContext())
        val counts = LinearLayout(requireContext())
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        for (group in db.giftDao().getAll()) {
            groups.addView(item(group.name) { choose(groups, it); showGroup(group, list, userId) })
        }
        for (cnt in db.sysPrivateGiftCntDao().getAll()) {
            counts.addView(item("×${cnt.cnt}") { choose(counts, it); giftNum = cnt.cnt })
        }
        panel.addView(groups)
        panel.addView(counts)
        panel.addView(list)
        // Clicking the first group and the first count selects them as defaults, which also fills
        // the gift list and sets giftNum. An empty table leaves its row unselected.
        groups.getChildAt(0)?.performClick()
        counts.getChildAt(0)?.performClick()
        return panel
    }

    private fun item(text: String?, onClick: (View) -> Unit) = TextView(requireContext()).apply {
        this.text = text
        setPadding(32, 24, 32, 24)
        setOnClickListener(onClick)
    }

    /** 选中的分类、数量底色不同 */
    private fun choose(row: LinearLayout, chosen: View) {
        for (i in 0 until row.childCount) {
            val view = row.getChildAt(i)
            // Exactly one child of the row ends up selected and highlighted.
            view.isSelected = view == chosen
            view.setBackgroundColor(if (view.isSelected) Color.rgb(255, 214, 224) else Color.TRANSPARENT)
        }
    }

    private fun showGroup(group: SysGiftData, list: LinearLayout, userId: String) {
        shownGroup = group
        list.removeAllViews()
        // A group of type 1 is listed from the bag instead of from its own gift list.
        if (group.type == 1) {
            showBag(group, list, userId)
            return
        }
        // A group with a null list shows no gifts.
        for (gift in group.list ?: emptyList()) {
            list.addView(item("${gift.gift_name}  ${gift.coins}") { send(gift, userId) })
        }
    }

    /** 我的背包：向服务端取背包存入 user_bag（取不到时用已存的），列出每个礼物的剩余数量 */
    private fun showBag(group: SysGiftData, list: LinearLayout, userId: String) {
        val dao = AppDatabase.getInstance(requireContext()).userBagDao()
        lifecycleScope.launch {
            // On success the stored bag is replaced wholesale. On failure a message is shown and
            // the rows already stored are listed instead.
            runCatching { RxHttp.postEncryptV("GetUserBag").toAwaitResponse<List<UserBagData>>().await() }
                .onSuccess { dao.deleteAll(); dao.insert(it) }
                .onFailure { showMessage(it.toUserMessage()) }
            // If the user switched group during the request, the list now belongs to that group,
            // so nothing is added.
            if (shownGroup != group) return@launch
            for (bagGift in dao.getAll()) {
                list.addView(item("${bagGift.gift_name}  ×${bagGift.num}") { sendFromBag(bagGift, userId) })
            }
        }
    }

    private fun send(gift: SysGiftDataItemListBean, userId: String) {
        // The count is passed as a string here, and z is always false.
        giftListener?.onSendGift(this, gift, giftNum.toString(), userId, gift.gift_name ?: "", false)
    }

    private fun sendFromBag(bagGift: UserBagData, userId: String) {
        // A bag gift that SysGiftHelper does not know is sent as a bean holding only its id and
        // name.
        val gift = SysGiftHelper.getGift(bagGift.gift_id) ?: SysGiftDataItemListBean(bagGift.gift_id, bagGift.gift_name)
        giftListener?.onSendBagGift(this, gift, giftNum, userId, bagGift.gift_name ?: "")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        giftListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        giftListener?.onDismiss()
    }
}
