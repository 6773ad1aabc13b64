/*
 * Defines confirm and cancel callbacks for dialogs, with one implementation that opens phone
 * binding and one that closes a dialog when verification ends.
 */
package app.common

interface DialogListener {
    fun sure()

    fun cancel()
}

/** 去绑定手机 */
class BindPhoneListener : DialogListener {
    override fun sure() = AppRouter.navigateToBindPhone()

    /**
     * Cancelling does nothing, so the user stays where they were.
     */
    override fun cancel() {}
}

/** 认证结束后关闭提示框 */
class VerifyDoneListener(private val dialog: com.kongzue.dialogx.dialogs.CustomDialog? = null) : verify.VerifyListener {
    override fun onVerifyFinished() {
        dialog?.dismiss()
    }
}
