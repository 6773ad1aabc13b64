/*
 * Reads every gift group row from the local database on each call and flattens their lists,
 * skipping groups whose list is null; getGift returns the first gift with the id, or null.
 */
package store

import com.blankj.utilcode.util.Utils
import com.example.myapplication.local.AppDatabase
import com.example.myapplication.local.table.SysGiftDataItemListBean

/** 本地礼物表（GetSysData 下发的礼物分组）中的礼物 */
object SysGiftHelper {
    fun getGifts(): List<SysGiftDataItemListBean> =
        AppDatabase.getInstance(Utils.getApp()).giftDao().getAll().flatMap { it.list ?: emptyList() }

    fun getGift(giftId: Int): SysGiftDataItemListBean? = getGifts().firstOrNull { it.gift_id == giftId }
}
