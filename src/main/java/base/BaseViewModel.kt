/*
 * Shared base for view models that expose the list page's emptiness result.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    /** 列表首页加载结果：true 表示为空 */
    val loadStatusLiveData = MutableLiveData<Boolean>()
}
