package com.example.myapplication.mvvm.model

/** 用户资料有更新 */
class InfoUpdateEvent
