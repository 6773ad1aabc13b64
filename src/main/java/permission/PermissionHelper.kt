/*
 * Asks for the camera and external-storage read permissions through PermissionUtils, and calls
 * back only on the granted path.
 */
package permission

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils

/** 申请相机与存储权限，全部同意后回调 */
class PermissionHelper private constructor() {

    interface Callback {
        fun onPermissionGranted()
    }

    fun request(activity: Activity?, callback: Callback) {
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                // Called from PermissionUtils' granted callback, which runs only when every
                // requested permission is granted.
                override fun onGranted() = callback.onPermissionGranted()

                // A denial calls nothing, so the caller never learns of it.
                override fun onDenied() {}
            })
            .request()
    }

    companion object {
        @JvmStatic
        val instance = PermissionHelper()
    }
}
