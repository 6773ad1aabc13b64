/*
 * Moment list item that can be packed into a Parcel. writeToParcel flattens its fields, and the
 * Parcel constructor, reached through CREATOR, rebuilds them. Any string field may be null.
 */
package com.example.myapplication.mvvm.model

import android.os.Parcel
import android.os.Parcelable

/** 动态列表的一条 (GetMomentsList)：发布者、聊天状态、文字、城市、图片 (逗号分隔) 与视频 */
class DynamicListBean() : Parcelable {
    var uid: String? = null
    var headUrl: String? = null
    var name: String? = null
    var vipState: Int = 0
    var superVipState: Int = 0
    var chatStatus: Int = 0
    var online: Int = 0
    var text: String? = null
    var city: String? = null
    var images: String? = null
    var video: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings uid to name, four ints,
     * then text to video. A new field must be added at the same spot in both.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString()
        headUrl = parcel.readString()
        name = parcel.readString()
        vipState = parcel.readInt()
        superVipState = parcel.readInt()
        chatStatus = parcel.readInt()
        online = parcel.readInt()
        text = parcel.readString()
        city = parcel.readString()
        images = parcel.readString()
        video = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(headUrl)
        parcel.writeString(name)
        parcel.writeInt(vipState)
        parcel.writeInt(superVipState)
        parcel.writeInt(chatStatus)
        parcel.writeInt(online)
        parcel.writeString(text)
        parcel.writeString(city)
        parcel.writeString(images)
        parcel.writeString(video)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion name CREATOR becomes the static field Android looks up when unparceling, so
     * renaming it breaks reading.
     */
    companion object CREATOR : Parcelable.Creator<DynamicListBean> {
        override fun createFromParcel(parcel: Parcel): DynamicListBean = DynamicListBean(parcel)

        override fun newArray(size: Int): Array<DynamicListBean?> = arrayOfNulls(size)
    }
}
