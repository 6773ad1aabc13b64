/*
 * Clears and refills message_price; there is no read query, so rows are only written here.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.MessagePriceData;

import java.util.List;

@Dao
public interface MessagePriceDataDao {
    @Query("DELETE FROM message_price")
    void deleteAll();

    /**
     * REPLACE overwrites rows sharing a primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MessagePriceData> list);
}
