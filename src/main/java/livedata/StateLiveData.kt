package livedata

import androidx.lifecycle.MutableLiveData

/** 页面状态数据 */
open class StateLiveData<T> : MutableLiveData<T>()
