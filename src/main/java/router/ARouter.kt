/*
 * Opens an Activity chosen by route: build wraps a path in a Postcard, the with methods collect
 * extras into its Bundle, and navigation resolves the path's last segment against the package's
 * declared activities and starts the match with those extras.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import base.BaseApp
import com.blankj.utilcode.util.ActivityUtils

/**
 * 应用路由：path 的最后一段即目标 Activity 的类名（@Route 只保留在 class 文件中），
 * 在清单声明的 Activity 里查找，带上 extras 打开
 */
class ARouter private constructor() {

    fun build(path: String): Postcard = Postcard(path)

    class Postcard(val path: String) {
        val extras = Bundle()

        // Each with method writes into the same Bundle and returns this Postcard, so calls chain
        // and a repeated key keeps the last value.
        fun withString(key: String, value: String?): Postcard = apply { extras.putString(key, value) }

        fun withInt(key: String, value: Int): Postcard = apply { extras.putInt(key, value) }

        fun withBoolean(key: String, value: Boolean): Postcard = apply { extras.putBoolean(key, value) }

        fun withParcelable(key: String, value: Parcelable?): Postcard = apply { extras.putParcelable(key, value) }

        fun withParcelableArrayList(key: String, value: ArrayList<out Parcelable>?): Postcard =
            apply { extras.putParcelableArrayList(key, value) }

        fun withStringArrayList(key: String, value: ArrayList<String>?): Postcard =
            apply { extras.putStringArrayList(key, value) }

        // A request code of -1 means a plain start without a result.
        fun navigation(): Any? = navigation(null, -1)

        fun navigation(activity: Activity?, requestCode: Int): Any? {
            // Falls back from the given activity to the top activity, then the application
            // context; with none of them, nothing starts.
            val context: Context = activity ?: ActivityUtils.getTopActivity() ?: BaseApp.getContext() ?: return null
            val target = findActivity(context, path.substringAfterLast('/'))
            if (target == null) {
                Log.w(TAG, "no activity for route $path")
                return null
            }
            val intent = Intent().setClassName(context, target).putExtras(extras)
            if (context is Activity) {
                // Only an Activity context can start for a result; a negative code uses a plain
                // start.
                if (requestCode >= 0) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an Activity from a context
                // that is not an Activity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            return null
        }

        private fun findActivity(context: Context, simpleName: String): String? {
            val activities = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities ?: return null
            // Compares simple names: "/mine/ShowImageActivity" matches any declared class whose
            // name ends in ".ShowImageActivity", and the first one listed wins.
            return activities.firstOrNull { it.name.substringAfterLast('.') == simpleName }?.name
        }
    }

    companion object {
        private const val TAG = "ARouter"
        private val instance = ARouter()

        @JvmStatic
        fun getInstance(): ARouter = instance
    }
}
