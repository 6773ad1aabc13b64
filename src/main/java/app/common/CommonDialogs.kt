/*
 * Builds and shows the app's modal dialogs with DialogX CustomDialog, each over a translucent
 * black mask and attached to whatever activity is on top when called. Each public method picks a
 * private OnBindView binder, which inflates its layout and, in onBind, fills the texts and wires
 * the click handlers. Button binders report the choice to a DialogListener through sure or cancel
 * and then dismiss. The verification binders instead branch to phone binding, the verify flow or
 * the router. No state survives between calls, because every call builds a new dialog and binder.
 */
package app.common

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tahxzy.cdniacda.R
import verify.VerifyLauncher

object CommonDialogs {

    /**
     * Shows a titled two-button dialog. With the default cancelable false, only the two buttons
     * close it, so the listener always gets exactly one of sure or cancel.
     */
    fun showCommonDialog(
        title: String = "温馨提示",
        content: String,
        cancelText: String = "取消",
        confirmText: String = "确定",
        listener: DialogListener,
        cancelable: Boolean = false
    ) {
        // "#73000000" is an ARGB string with zero red, green and blue and a nonzero alpha, so the
        // mask is a see-through black. The same value is repeated in every builder here.
        CustomDialog.build()
            .setCustomView(CommonDialogBinder(title, content, cancelText, confirmText, listener))
            .setCancelable(cancelable)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * The dialog is cancelable, so closing it from outside the shown buttons reaches no callback.
     */
    fun showNameVerifyDialog() {
        CustomDialog.build()
            .setCustomView(NameVerifyBinder())
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    fun showPersonVerifyDialog() {
        CustomDialog.build()
            .setCustomView(PersonVerifyBinder())
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * Same as showCommonDialog but with no cancel button. With cancelable false, confirm is the
     * only way out, so sure is always called before the dialog goes away.
     */
    fun showOneButtonDialog(
        title: String = "温馨提示",
        content: String,
        confirmText: String = "确定",
        listener: DialogListener,
        cancelable: Boolean = false
    ) {
        CustomDialog.build()
            .setCustomView(OneButtonBinder(title, content, confirmText, listener))
            .setCancelable(cancelable)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * This passes no cancelable value, so the default false applies and the user must tap either
     * cancel or the bind button.
     */
    fun promptBindPhone(listener: DialogListener) {
        showCommonDialog(
            title = "未绑定手机",
            content = "当前账号未绑定手机号码，是否前往绑定",
            cancelText = "取消",
            confirmText = "去绑定",
            listener = listener
        )
    }

    fun promptBindWithdrawAccount(listener: DialogListener) {
        showCommonDialog(
            title = "未绑定账户",
            content = "当前账号未绑定提现账户，是否前往绑定",
            cancelText = "取消",
            confirmText = "去绑定",
            listener = listener
        )
    }

    /**
     * Unlike the text dialogs, this one is cancelable, so a dismissal that is not a button tap
     * calls neither sure nor cancel on the listener.
     */
    fun showHangupPairDialog(listener: DialogListener) {
        CustomDialog.build()
            .setCustomView(HangupPairBinder(listener))
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    /**
     * Takes the same arguments and gives the same callbacks as showCommonDialog. Only the inflated
     * layout differs.
     */
    fun showVerticalDialog(
        title: String = "温馨提示",
        content: String,
        cancelText: String = "取消",
        confirmText: String = "确定",
        listener: DialogListener,
        cancelable: Boolean = false
    ) {
        CustomDialog.build()
            .setCustomView(VerticalDialogBinder(title, content, cancelText, confirmText, listener))
            .setCancelable(cancelable)
            .setMaskColor(Color.parseColor("#73000000"))
            .show(ActivityUtils.getTopActivity())
    }

    private class HangupPairBinder(private val listener: DialogListener) :
        OnBindView<CustomDialog>(R.layout.dialog_hangup_call_pair) {
        override fun onBind(dialog: CustomDialog, v: View) {
            // Each handler calls the listener before dismiss, so the callback runs while the
            // dialog is still showing.
            v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                listener.cancel()
                dialog.dismiss()
            }
            v.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                listener.sure()
                dialog.dismiss()
            }
        }
    }

    private class CommonDialogBinder(
        private val title: String,
        private val content: String,
        private val cancelText: String,
        private val confirmText: String,
        private val listener: DialogListener
    ) : OnBindView<CustomDialog>(R.layout.dialog_common) {
        /**
         * Texts are set on every bind, and each button reports its choice once before it closes
         * the dialog. The title view's id comes from io.rong.imkit.R, not from the app's own R, so
         * the layout must contain a view with that id.
         */
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title
            v.findViewById<TextView>(R.id.tv_content).text = content
            v.findViewById<TextView>(R.id.tv_cancel).text = cancelText
            v.findViewById<TextView>(R.id.tv_confirm).text = confirmText
            v.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                listener.sure()
                dialog.dismiss()
            }
            v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                listener.cancel()
                dialog.dismiss()
            }
        }
    }

    private class VerticalDialogBinder(
        private val title: String,
        private val content: String,
        private val cancelText: String,
        private val confirmText: String,
        private val listener: DialogListener
    ) : OnBindView<CustomDialog>(R.layout.dialog_common_vertical) {
        /**
         * This mirrors CommonDialogBinder line for line against the vertical layout. A change to
         * one binder's wiring has to be copied into the other.
         */
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title
            v.findViewById<TextView>(R.id.tv_content).text = content
            v.findViewById<TextView>(R.id.tv_cancel).text = cancelText
            v.findViewById<TextView>(R.id.tv_confirm).text = confirmText
            v.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                listener.sure()
                dialog.dismiss()
            }
            v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                listener.cancel()
                dialog.dismiss()
            }
        }
    }

    private class OneButtonBinder(
        private val title: String,
        private val content: String,
        private val confirmText: String,
        private val listener: DialogListener
    ) : OnBindView<CustomDialog>(R.layout.dialog_one_common) {
        /**
         * The layout is expected to have no cancel view, because none is looked up or wired.
         */
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title
            v.findViewById<TextView>(R.id.tv_content).text = content
            v.findViewById<TextView>(R.id.tv_confirm).text = confirmText
            v.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                listener.sure()
                dialog.dismiss()
            }
        }
    }

    /**
     * This binder and PersonVerifyBinder share one layout and differ only in their texts and in
     * what the next button does.
     */
    private class NameVerifyBinder : OnBindView<CustomDialog>(R.layout.dialog_un_certification) {
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog.dismiss()
            }
            v.findViewById<TextView>(R.id.tv_next).text = "实名认证"
            v.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = "实名认证"
            v.findViewById<TextView>(R.id.tv_desc).text = "未通过实名认证，部分功能将会限制使用"
            // SPStaticUtils.getInt returns the default 0 when the key is missing, so a user with
            // no stored value is sent down the bind-phone branch.
            v.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                // A status of 0 asks for a bound phone before verification starts
                if (SPStaticUtils.getInt(UserSpHelper.getBindPhoneKey(), 0) == 0) {
                    // This dialog is not dismissed on this branch, so it stays under the new
                    // bind-phone prompt.
                    promptBindPhone(BindPhoneListener())
                } else {
                    // The dialog is handed to VerifyDoneListener rather than dismissed here, so it
                    // stays open while the verify flow is launched.
                    VerifyLauncher.launch(ActivityUtils.getTopActivity(), VerifyDoneListener(dialog))
                }
            }
        }
    }

    private class PersonVerifyBinder : OnBindView<CustomDialog>(R.layout.dialog_un_certification) {
        override fun onBind(dialog: CustomDialog, v: View) {
            v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog.dismiss()
            }
            v.findViewById<TextView>(R.id.tv_next).text = "真人认证"
            v.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = "真人认证"
            v.findViewById<TextView>(R.id.tv_desc).text = "未通过真人认证，部分功能将会限制使用"
            // Navigation starts before dismiss. Unlike the name-verify path, there is no
            // phone-binding check here.
            v.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                AppRouter.navigateToCertainHead()
                dialog.dismiss()
            }
        }
    }
}
