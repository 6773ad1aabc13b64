/*
 * Room entity keyed by id, so a REPLACE insert overwrites the prop with that id.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 道具（id 按下发顺序编号） */
@Entity(tableName = "sys_prop")
public class SysPropData {
    @PrimaryKey
    public int id;
    public String prop_name;
    public int coins;
}
