package com.example.myapplication.mvvm.model

import android.os.Parcel
import android.os.Parcelable

class VideoListBean() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoListBean> {
        override fun createFromParcel(parcel: Parcel): VideoListBean = VideoListBean(parcel)

        override fun newArray(size: Int): Array<VideoListBean?> = arrayOfNulls(size)
    }
}
