/*
 * Reward handler that stores adCount plus one in LocalStore only when taskPosition is non-empty,
 * so adCount 4 stores 5.
 */
package app.wallet

import app.ad.report.StringLookup
import app.reward.task.TaskRewardParams
import app.storage.LocalStore

object InputTextHandler : (TaskRewardParams) -> Unit {
    override fun invoke(taskRewardParams: TaskRewardParams) {
        if (taskRewardParams.taskPosition.isNotEmpty()) {
            val count = WalletManager.walletManager.adCount + 1
            LocalStore.instance()
                .putInt(StringLookup.decode("", ""), count)
        }
    }
}
