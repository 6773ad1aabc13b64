/*
 * Generic page wrapper that lets any row type share one integer cursor.
 */
package com.example.myapplication.mvvm.model

/** 分页列表：next_index 为下一页游标，0 表示没有更多 */
class ListPageData<T> {
    var list: List<T>? = null
    var next_index: Int = 0
}
