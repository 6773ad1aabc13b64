/*
 * Room access to sys_prop, with no read method here. Calling deleteAll and then insert replaces
 * the stored props, and REPLACE settles duplicate ids.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysPropData;

import java.util.List;

@Dao
public interface SysPropDao {
    @Query("DELETE FROM sys_prop")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysPropData> list);
}
