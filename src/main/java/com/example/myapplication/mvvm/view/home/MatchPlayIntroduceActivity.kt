/*
 * Shows the speed-match introduction and forwards its own extras unchanged to MatchWaitActivity,
 * so matchType and isMatching arrive as given.
 */
package com.example.myapplication.mvvm.view.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.tahxzy.cdniacda.R

/**
 * 速配玩法介绍（每个用户第一次速配时打开）：点「开始匹配」带着同样的 matchType / isMatching 进入匹配等待页
 */
class MatchPlayIntroduceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_play_introduce)
        findViewById<View>(R.id.tv_start).setOnClickListener {
            ActivityUtils.startActivity(intent.extras ?: Bundle(), MatchWaitActivity::class.java)
            // Finishing here keeps the introduction out of the back stack once matching starts.
            finish()
        }
    }
}
