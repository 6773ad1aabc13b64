package com.example.myapplication.mvvm.model

/** GetSpeedMatchConfig */
class MatchConfigData {
    var chat_cnt: Int = 0
}
