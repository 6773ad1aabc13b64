package com.example.myapplication.mvvm.model

import android.os.Parcel
import android.os.Parcelable

class DynamicListBean() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DynamicListBean> {
        override fun createFromParcel(parcel: Parcel): DynamicListBean = DynamicListBean(parcel)

        override fun newArray(size: Int): Array<DynamicListBean?> = arrayOfNulls(size)
    }
}
