package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.myapplication.local.table.SysGiftDataItemListBean
import store.SysGiftHelper

/**
 * 礼物面板：列出本地礼物表中的礼物（参数 USER_ID 为收礼人），点一个礼物即送出一个
 */
class GiftDialog : DialogFragment() {
    private var giftListener: GiftListener? = null

    fun setGiftListener(listener: GiftListener) {
        giftListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val userId = arguments?.getString("USER_ID") ?: ""
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        for (gift in SysGiftHelper.getGifts()) {
            val item = TextView(requireContext())
            item.text = "${gift.gift_name}  ${gift.coins}"
            item.setPadding(32, 24, 32, 24)
            item.setOnClickListener { send(gift, userId) }
            list.addView(item)
        }
        return list
    }

    private fun send(gift: SysGiftDataItemListBean, userId: String) {
        giftListener?.onSendGift(this, gift, "1", userId, gift.gift_name ?: "", false)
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
