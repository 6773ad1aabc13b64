/*
 * Reads matchType and isMatching from the intent and labels the screen. Cancel just finishes the
 * activity.
 */
package com.example.myapplication.mvvm.view.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tahxzy.cdniacda.R

/**
 * 速配等待页：显示正在匹配的类型（matchType 1 语音，2 视频），点「取消」离开
 */
class MatchWaitActivity : AppCompatActivity() {
    var matchType = 1
    var isMatching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_wait)
        matchType = intent.getIntExtra("matchType", 1)
        isMatching = intent.getBooleanExtra("isMatching", false)
        // Only matchType 2 shows the video label. 1, a missing extra (which defaults to 1) or any
        // other value shows the voice label.
        findViewById<TextView>(R.id.tv_match_type).setText(if (matchType == 2) R.string.text_matching_video else R.string.text_matching_voice)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
    }
}
