/*
 * Room access to sys_wealth_level. Call deleteAll before insert to drop old levels, because
 * REPLACE only overwrites rows whose level appears again.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysWealthLevelData;

import java.util.List;

@Dao
public interface SysWealthLevelDao {
    @Query("DELETE FROM sys_wealth_level")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysWealthLevelData> list);
}
