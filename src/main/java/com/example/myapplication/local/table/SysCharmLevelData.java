/*
 * Room entity keyed by level, so each level keeps exactly one min and max.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 魅力等级区间 */
@Entity(tableName = "sys_charm_level")
public class SysCharmLevelData {
    @PrimaryKey
    public int level;
    public int min_value;
    public int max_value;
}
