/*
 * Room access to sys_charm_level: deleteAll empties it, insert writes a list, and getAll reads
 * every row ordered by level ascending.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysCharmLevelData;

import java.util.List;

@Dao
public interface SysCharmLevelDao {
    @Query("DELETE FROM sys_charm_level")
    void deleteAll();

    /**
     * REPLACE overwrites any existing row with the same level.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysCharmLevelData> list);

    @Query("SELECT * FROM sys_charm_level ORDER BY level")
    List<SysCharmLevelData> getAll();
}
