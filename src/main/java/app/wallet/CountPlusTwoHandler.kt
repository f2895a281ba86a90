/*
 * Reward handler that ignores its parameters and stores adCount plus two in LocalStore, so adCount
 * 3 stores 5.
 */
package app.wallet

import app.ad.report.StringLookup
import app.reward.task.TaskRewardParams as AltTaskRewardParams
import app.storage.LocalStore

object CountPlusTwoHandler : (AltTaskRewardParams) -> Unit {
    override fun invoke(altTaskRewardParams: AltTaskRewardParams) {
        val count = WalletManager.walletManager.adCount + 2
        LocalStore.instance().putInt(StringLookup.decode("", ""), count)
    }
}
