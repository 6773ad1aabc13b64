/*
 * Room entity keyed by id. Its list field needs a type converter such as GiftListConverter, since
 * Room cannot store an ArrayList column directly.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/** 礼物分组（id 按下发顺序编号，最后一组为“我的背包”） */
@Entity(tableName = "sys_gift")
public class SysGiftData {
    @PrimaryKey
    public int id;
    public String name;
    public int type;
    public ArrayList<SysGiftDataItemListBean> list;

    public SysGiftData() {
    }

    @Ignore
    public SysGiftData(int id, String name, int type, ArrayList<SysGiftDataItemListBean> list) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.list = list;
    }
}
