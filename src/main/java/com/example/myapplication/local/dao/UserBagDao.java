/*
 * Room access to user_bag: deleteAll clears the bag, insert stores a list with REPLACE on a
 * repeated gift_id, and getAll reads it sorted by gift_id.
 */
package com.example.myapplication.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.myapplication.local.table.UserBagData;

import java.util.List;

@Dao
public interface UserBagDao {
    @Query("DELETE FROM user_bag")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<UserBagData> list);

    @Query("SELECT * FROM user_bag ORDER BY gift_id")
    List<UserBagData> getAll();
}
