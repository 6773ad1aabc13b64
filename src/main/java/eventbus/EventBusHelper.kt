/*
 * Returns the default EventBus, the same instance on every call.
 */
package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * 应用事件总线（EventCenter / EventDispatcher / EventHelper / EventBusHolder 的调用都指向这里）
 */
object EventBusHelper {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
