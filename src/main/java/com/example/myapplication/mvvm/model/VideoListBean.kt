/*
 * Video list user that ItemListAdapter draws with layout_recommend_video_call. It can also be
 * packed into a Parcel, where the Parcel constructor rebuilds what writeToParcel wrote.
 */
package com.example.myapplication.mvvm.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.myapplication.mvvm.view.adapter.ItemListAdapter

/** 视频列表的用户 */
class VideoListBean() : Parcelable, MultiItemEntity {
    var uid: String? = null
    var name: String? = null
    var headUrl: String? = null
    var city: String? = null
    var online: Int = 0
    var level: Int = 0

    override val itemType: Int get() = ItemListAdapter.TYPE_VIDEO

    /**
     * The order must mirror writeToParcel: the strings uid, name, headUrl and city, then the ints
     * online and level. A mismatch shifts values between fields.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString()
        name = parcel.readString()
        headUrl = parcel.readString()
        city = parcel.readString()
        online = parcel.readInt()
        level = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(headUrl)
        parcel.writeString(city)
        parcel.writeInt(online)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it as a static field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<VideoListBean> {
        override fun createFromParcel(parcel: Parcel): VideoListBean = VideoListBean(parcel)

        override fun newArray(size: Int): Array<VideoListBean?> = arrayOfNulls(size)
    }
}
