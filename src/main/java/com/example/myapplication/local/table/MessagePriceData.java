package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 私信价格：msgType 1 文字 2 语音 3 视频 */
@Entity(tableName = "message_price")
public class MessagePriceData {
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    public int msgType;
    public int level;
    public int price;
}
