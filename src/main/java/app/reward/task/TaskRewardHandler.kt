/*
 * Grants coins for task completions and bonus dialogs, using the rules from
 * TaskRewardRules.instance. Each grant is added to WalletManager's cash flow and announced on the
 * application-wide FlowBusCore. The event is keyed by the event class's name with a delay of 0.
 * Progress lives in LocalStore: a daily flag read by hasActiveTask and cleared by updateDialog,
 * and a running completion count advanced by startTask.
 */
package app.reward.task

import app.ad.report.StringLookup
import app.ads5.NoviceManager as AdState
import app.reward.hub.DialogManager
import app.storage.LocalStore as ServiceRegistry
import app.tasks.AdRecord
import app.wallet.WalletManager
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore

class TaskRewardHandler : DialogManager {
    @JvmField val dailyFlagKey = StringLookup.lookup("", "")
    @JvmField val taskCountKey = StringLookup.lookup("", "")

    override fun getScale(): Float = TaskRewardRules.instance.getScale()

    /**
     * The bonus is granted only when isCompeted is true. Even when nothing is paid, the daily flag
     * is cleared, AdState is disabled and an event with reward 0 is still posted.
     */
    override fun updateDialog(isLot: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        AdState.enabled = false
        val reward = if (isCompeted) TaskRewardRules.instance.getBonusReward(isLot) else 0
        WalletManager.cashAmountFlow.value += reward
        ServiceRegistry.LocalStore.instance().putBoolean(dailyFlagKey, false)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(
                CompletionRewardEvent::class.java.name, CompletionRewardEvent(reward), 0L
            )
    }

    /**
     * Returns true until updateDialog first stores false, because true is the default when the key
     * is absent.
     */
    override fun hasActiveTask(): Boolean = ServiceRegistry.LocalStore.instance().getBoolean(dailyFlagKey, true)

    override fun startTask(taskPosition: String, serverTaskParams: AdRecord?) {
        // The stored count is incremented before the reward is computed, but the reward uses the
        // old value. The first task is therefore priced at count 0, and the stored count becomes
        // 1.
        val completeTaskNum = ServiceRegistry.LocalStore.instance().getInt(taskCountKey, 0)
        ServiceRegistry.LocalStore.instance().putInt(taskCountKey, completeTaskNum + 1)
        val reward = TaskRewardRules.instance.getTaskRewardFor(completeTaskNum)
        WalletManager.cashAmountFlow.value += reward
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).postEvent(
            TaskRewardParams::class.java.name, TaskRewardParams(taskPosition, reward), 0L
        )
    }

    val scale: Float @JvmName("scale") get() = getScale()

    fun getRewardPolicy(): RewardPolicy {
        return TaskRewardRules.instance
    }
}
