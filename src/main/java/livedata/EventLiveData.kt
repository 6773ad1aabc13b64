/*
 * Delivers each new value at most once, through one flag shared by all observers. setValue raises
 * the flag, and the first wrapped observer to clear it gets the value. With two observers, only
 * one of them receives each value.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次性事件：每个设置的值只交给一个观察者一次，重新订阅（如页面重建）不会再收到旧事件
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observers are wrapped, so a re-subscribed observer gets no replay once the flag is
        // cleared.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // The flag is set before dispatch so the observers that dispatch calls see it raised.
        pending.set(true)
        super.setValue(value)
    }
}
