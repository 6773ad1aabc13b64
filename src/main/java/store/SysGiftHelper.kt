package store

import com.example.myapplication.local.table.SysGiftDataItemListBean

/** 本地礼物表的读取 */
object SysGiftHelper {
    private var gifts: List<SysGiftDataItemListBean> = emptyList()

    fun setGifts(list: List<SysGiftDataItemListBean>) {
        gifts = list
    }

    fun getGifts(): List<SysGiftDataItemListBean> = gifts

    fun getGift(giftId: Int): SysGiftDataItemListBean? = gifts.firstOrNull { it.gift_id == giftId }
}
