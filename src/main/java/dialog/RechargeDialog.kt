/*
 * Shows an alert telling the user the balance is too low; its confirm button opens the recharge
 * screen through AppRouter.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.AppRouter

/** 余额不足：提示充值，确认后打开充值页 */
class RechargeDialog(private val cancelableByUser: Boolean) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Decides whether the back key and outside taps may close the dialog; the cancel button
        // always closes it.
        isCancelable = cancelableByUser
        return AlertDialog.Builder(requireContext())
            .setMessage("您的余额不足，请充值后继续")
            .setPositiveButton("去充值") { _, _ -> AppRouter.navigateToRechargeCoins() }
            .setNegativeButton("取消", null)
            .create()
    }
}
