/*
 * Lets the user edit their intro text, which is prefilled from the "intro" extra and shown with a
 * live length/30 counter. The toolbar's save action closes at once when the trimmed text equals
 * the original and rejects blank text with a message. Otherwise it posts the text to
 * UpdateUserInfo inside lifecycleScope, returning it to the caller on success or showing the error
 * on failure.
 */
package com.example.myapplication.mvvm.view.mine

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import app.common.UserSpHelper
import app.common.showMessage
import app.common.toUserMessage
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.example.myapplication.databinding.ActivityEditSignBinding
import com.tahxzy.cdniacda.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import base.BaseActivity
import app.network.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

@Route(path = "/mine/EditSignActivity")
class EditSignActivity : BaseActivity<ActivityEditSignBinding>()
{
    @JvmField
    @Autowired(name = "intro")
    var intro: String = ""

    override fun initView()
    {
        setCenterTitle(getString(R.string.companion_voice))
        setToolbarRightText("保存", R.color.color_f7812a)
        intent.extras?.apply {
            // The extra overwrites the injected field, so intro holds the original text that the
            // save check compares against.
            intro = getString("intro")!!
            if (ObjectUtils.isNotEmpty(intro))
            {
                mBinding.editSign.setText(intro)
                mBinding.tvSignCount.text = intro.length.toString() + "/30"
            }
        }
        mBinding.editSign.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable)
            {
                if (ObjectUtils.isEmpty(s))
                {
                    mBinding.tvSignCount.text = "0/30"
                }
                else
                {
                    mBinding.tvSignCount.text = s.length.toString() + "/30"
                }
            }
        })
    }

    override fun setToolbarRightTextClick()
    {
        super.setToolbarRightTextClick()
        // Only the edited text is trimmed, so an intro of "hi" edited to "hi  " counts as
        // unchanged, and the screen closes with no request and no result set.
        if (intro == mBinding.editSign.text.trim().toString())
        {
            finish()
        }
        else
        {
            // Whitespace-only text counts as blank, so the message shows and the screen stays
            // open.
            if (mBinding.editSign.text.isNullOrBlank())
            {
                showMessage("陪伴心声不能为空")
            }
            else
            {
                lifecycleScope.launch {
                    runCatching {
                        val map = HashMap<String, String>()
                        // The new intro goes out as a one-entry JSON object under the key from
                        // getDescKey().
                        map.put(UserSpHelper.getDescKey(), mBinding.editSign.text.trim().toString())
                        // await suspends until the response arrives, and any error it throws
                        // reaches onFailure through runCatching.
                        RxHttp.postEncryptV("UpdateUserInfo")
                            .add("fields", GsonUtils.toJson(map))
                            .toAwaitResponse<String>()
                            .await()
                    }.onSuccess {
                        // result code 8 hands the saved intro back to the caller
                        val intent = Intent()
                        // The text is read again after the request instead of reusing the value
                        // that was sent.
                        intent.putExtra("intro", mBinding.editSign.text.trim().toString())
                        setResult(8, intent)
                        finish()
                    }.onFailure {
                        // On failure the screen stays open with the edited text intact.
                        showMessage(it.toUserMessage())
                    }
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_edit_sign
}
