/*
 * Callbacks from GiftDialog. A group gift is reported with its count as a string, a bag gift with
 * its count as an int; the last two methods report the dialog's cancel and dismiss.
 */
package dialog

import com.example.myapplication.local.table.SysGiftDataItemListBean

/** 礼物面板的送礼回调 */
interface GiftListener {
    fun onSendGift(giftDialog: GiftDialog, giftStr: SysGiftDataItemListBean, giftNum: String, sendUserId: String, sendGiftName: String, z: Boolean)

    fun onSendBagGift(giftDialog: GiftDialog, giftStr: SysGiftDataItemListBean, giftNum: Int, sendUserId: String, sendGiftName: String)

    fun onCancel()

    fun onDismiss()
}
