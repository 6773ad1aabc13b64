/*
 * Room entity keyed by level, with each level owning a single min and max.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 财富等级区间 */
@Entity(tableName = "sys_wealth_level")
public class SysWealthLevelData {
    @PrimaryKey
    public int level;
    public int min_value;
    public int max_value;
}
