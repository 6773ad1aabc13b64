package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 送礼可选数量 */
@Entity(tableName = "sys_private_gift_cnt")
public class SysPrivateGiftCnt {
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    public int cnt;
}
