package com.example.myapplication.mvvm.model

/** 关注 / 粉丝数有变化 */
class FansUpdateEvent
