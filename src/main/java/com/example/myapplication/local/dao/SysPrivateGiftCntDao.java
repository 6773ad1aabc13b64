package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.SysPrivateGiftCnt;

import java.util.List;

@Dao
public interface SysPrivateGiftCntDao {
    @Query("DELETE FROM sys_private_gift_cnt")
    void deleteAll();

    /**
     * A rowId left at 0 lets Room assign a new id to that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SysPrivateGiftCnt> list);

    @Query("SELECT * FROM sys_private_gift_cnt ORDER BY rowId")
    List<SysPrivateGiftCnt> getAll();
}
