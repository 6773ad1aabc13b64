package livedata

import androidx.lifecycle.MutableLiveData

/** 可观察的数据 */
open class ObservableData<T> : MutableLiveData<T>()
