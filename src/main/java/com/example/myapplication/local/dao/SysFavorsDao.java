/*
 * Room access to sys_favors. Calling deleteAll before insert swaps the whole table, while insert
 * alone keeps levels that are absent from the new list.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysFavorsData;

import java.util.List;

@Dao
public interface SysFavorsDao {
    @Query("DELETE FROM sys_favors")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysFavorsData> list);
}
