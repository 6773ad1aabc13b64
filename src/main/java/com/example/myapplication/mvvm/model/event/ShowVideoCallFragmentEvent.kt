package com.example.myapplication.mvvm.model.event

/** 是否显示视频通话页（GetSysData 之后） */
class ShowVideoCallFragmentEvent(val show: Boolean)
