/*
 * Reads and writes sys_gift rows: deleteAll then insert replaces the table, and getAll returns it
 * ordered by id.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysGiftData;

import java.util.List;

@Dao
public interface GiftDao {
    @Query("DELETE FROM sys_gift")
    void deleteAll();

    /**
     * REPLACE overwrites an existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysGiftData> list);

    @Query("SELECT * FROM sys_gift ORDER BY id")
    List<SysGiftData> getAll();
}
