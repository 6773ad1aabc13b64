/*
 * Room type converters that turn a gift list into one JSON string column and back, using a single
 * shared Gson.
 */
package com.example.myapplication.local.table;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** 礼物分组的礼物列表以 JSON 存一列 */
public class GiftListConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(ArrayList<SysGiftDataItemListBean> list) {
        return GSON.toJson(list);
    }

    @TypeConverter
    public static ArrayList<SysGiftDataItemListBean> toList(String json) {
        // TypeToken keeps the element type, so items parse as SysGiftDataItemListBean rather than
        // as maps.
        return GSON.fromJson(json, new TypeToken<ArrayList<SysGiftDataItemListBean>>() {}.getType());
    }
}
