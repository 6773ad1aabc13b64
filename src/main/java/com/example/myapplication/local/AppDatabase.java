/*
 * Provides one Room database for the whole process over the eight entity tables listed in
 * @Database, with a DAO accessor per table. getInstance creates it lazily on first use, and
 * GiftListConverter is registered database-wide so any entity field it covers can be stored.
 */
package com.example.myapplication.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.example.myapplication.local.dao.GiftDao;
import com.example.myapplication.local.dao.MessagePriceDataDao;
import com.example.myapplication.local.dao.SysCharmLevelDao;
import com.example.myapplication.local.dao.SysFavorsDao;
import com.example.myapplication.local.dao.SysPrivateGiftCntDao;
import com.example.myapplication.local.dao.SysPropDao;
import com.example.myapplication.local.dao.SysWealthLevelDao;
import com.example.myapplication.local.dao.UserBagDao;
import com.example.myapplication.local.table.GiftListConverter;
import com.example.myapplication.local.table.MessagePriceData;
import com.example.myapplication.local.table.SysCharmLevelData;
import com.example.myapplication.local.table.SysFavorsData;
import com.example.myapplication.local.table.SysGiftData;
import com.example.myapplication.local.table.SysPrivateGiftCnt;
import com.example.myapplication.local.table.SysPropData;
import com.example.myapplication.local.table.SysWealthLevelData;
import com.example.myapplication.local.table.UserBagData;

/**
 * 本地数据库：GetSysData 下发的系统配置（礼物、等级、价格、道具）与背包
 */
@Database(entities = {SysGiftData.class, SysWealthLevelData.class, SysCharmLevelData.class, SysFavorsData.class,
        UserBagData.class, SysPrivateGiftCnt.class, MessagePriceData.class, SysPropData.class},
        version = 1, exportSchema = false)
@TypeConverters(GiftListConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes the fully built instance visible to threads that skip the lock on the fast
    // path.
    private static volatile AppDatabase instance;

    public abstract GiftDao giftDao();

    public abstract SysWealthLevelDao sysWealthLevelDao();

    public abstract SysCharmLevelDao sysCharmLevelDao();

    public abstract SysFavorsDao sysFavorsDao();

    public abstract UserBagDao userBagDao();

    public abstract SysPrivateGiftCntDao sysPrivateGiftCntDao();

    public abstract MessagePriceDataDao messagePriceDataDao();

    public abstract SysPropDao sysPropDao();

    // the tables are written and read on the main thread (MainViewModel.getSysData, CharmLevelFragment)
    public static AppDatabase getInstance(Context context) {
        // Double-checked locking: the outer test avoids the lock once built, the inner one stops
        // two threads that both saw null from building twice.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the singleton holds no Activity; version 1
                    // with no migration or fallback set means a change to any entity needs a
                    // version bump and a migration added to this builder.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_local.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
