package E8bbbbbE773

import app.wallet.BalanceChangedEvent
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
        event: BalanceChangedEvent,
        time: Long
    ) {
        core.postEvent(eventName, event, time)
    }
}
