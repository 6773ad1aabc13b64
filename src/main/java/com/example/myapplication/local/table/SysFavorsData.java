/*
 * Room entity keyed by level, storing one value per level.
 */
package com.example.myapplication.local.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 亲密度等级 */
@Entity(tableName = "sys_favors")
public class SysFavorsData {
    @PrimaryKey
    public int level;
    public int value;
}
