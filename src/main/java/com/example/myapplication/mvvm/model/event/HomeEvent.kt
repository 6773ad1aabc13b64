package com.example.myapplication.mvvm.model.event

/** 切换首页 tab */
class HomeEvent(val type: Int)
