/*
 * Hands an event name, payload and timestamp to a FlowBusCore. Each entry point takes category,
 * action and value, but none of them passes those three on.
 */
package E8bbbbbE773

import com.b.w.mobile.ui.core.bus.FlowBusCore

/**
 * Posts an event to the given bus core.
 */
object RewardBus {
    @JvmStatic
    fun postToBus(
        category: String,
        action: String,
        value: String,
        core: FlowBusCore,
        eventName: String,
        event: Any,
        time: Long
    ) {
        core.postEvent(eventName, event, time)
    }

    /**
     * This and postEvent below both call postToBus with their arguments unchanged.
     */
    @JvmStatic
    fun post(category: String, action: String, value: String, core: FlowBusCore, eventName: String, event: Any, time: Long) =
        postToBus(category, action, value, core, eventName, event, time)

    @JvmStatic
    fun postEvent(category: String, action: String, value: String, core: FlowBusCore, eventName: String, event: Any, time: Long) =
        postToBus(category, action, value, core, eventName, event, time)
}
