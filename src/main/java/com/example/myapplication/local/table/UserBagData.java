/*
 * Room entity keyed by gift_id: one row per gift, with num as its count.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 背包中的礼物 */
@Entity(tableName = "user_bag")
public class UserBagData {
    @PrimaryKey
    public int gift_id;
    public String gift_name;
    public int num;
}
