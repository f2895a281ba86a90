/*
 * Handles the common response of a single-item prepay withdrawal, with the same success steps as
 * WithdrawAllResponseCollector but reporting the item through WithdrawResultListener. Codes 200
 * and 600076 count as success; any other code reports FAILED and changes no wallet state.
 */
package app.wallet

import app.storage.LocalStore as SavedDataManager
import androidx.core.app.proto.Response
import app.ad.report.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import app.log.LogSink as Logger
import Eddd844Ed9d.UserSession

internal class WithdrawResponseCollector(
    private val withdrawCallback: WithdrawResultListener?,
    private val walletItemData: WithdrawItem
) : FlowCollector<Response.CommonResponse> {
    override suspend fun emit(response: Response.CommonResponse) {
        if (response.code == 200 || response.code == 600076) {
            WalletManager.adCountFlow.value += 1
            SavedDataManager.getStore().saveData(
                StringLookup.lookup("", ""),
                WalletManager.adCountFlow.value
            )
            UserSession.clearClickCount()
            // Logged before the reset on the next step so the entry carries the withdrawn cash
            // amount.
            Logger.log(
                StringLookup.lookup(
                    "",
                    ""
                ) + WalletManager.cashAmountFlow.value
            )
            WalletManager.cashAmountFlow.value = 0
            withdrawCallback?.onWithdrawResult(
                WithdrawErrorCode.SUCCESS, walletItemData
            )
        } else {
            withdrawCallback?.onWithdrawResult(
                WithdrawErrorCode.FAILED, walletItemData
            )
        }
    }
}
