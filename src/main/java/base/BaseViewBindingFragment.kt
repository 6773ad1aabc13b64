package base

import androidx.databinding.ViewDataBinding

/**
 * 只用 binding 的 Fragment 基类（与 BaseFragment 相同的 inflate 方式）
 */
abstract class BaseViewBindingFragment<B : ViewDataBinding> : BaseFragment<B>()
