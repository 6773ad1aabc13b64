/*
 * Opens the moment feed with type fixed to 0, inheriting all loading and click handling from
 * DynamicFragment.
 */
package com.example.myapplication.mvvm.view.circle

import androidx.core.os.bundleOf

/** 「推荐」页：视频动态 (GetMomentsList type 0) */
class VideoDynamicFragment : DynamicFragment() {
    companion object {
        fun newInstance(): VideoDynamicFragment = VideoDynamicFragment().apply { arguments = bundleOf("type" to 0) }
    }
}
