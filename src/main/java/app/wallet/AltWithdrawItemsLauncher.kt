package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import app.address.ScopeProvider as AddressScopes
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AltWithdrawItemsLauncher : PolicyCallback {

    override fun onSuccess() {
        val owner = ProcessLifecycleOwner.get()
        AddressScopes.coroutineScopeEarly(
            "AQBFSU0=\n", "ZmUxYWRhNjkzZDBhNzJmMDc2MmFkYjc4ZjlmYjgwOTg=\n", owner, owner
        )
            .launch(Dispatchers.IO) {
                val puffsPerDollar =
                    WalletManager.walletManager.firstWalletConfig?.additional?.flag
                val needViewCount =
                    WalletManager.walletManager.firstWalletConfig?.additional?.needViewCount ?: 5
                val withdrawItems = mutableListOf<WithdrawItem>()
                val landWithdrawItem = WithdrawItem(
                    gotcha = 0,
                    gold = 30,
                    cost = 30,
                    tag = puffsPerDollar,
                    type = 1,
                    needViewCount = needViewCount,
                    landWithdraw = false,
                    false,
                    false,
                    exprimentPlus1 = true,
                )
                withdrawItems.add(landWithdrawItem)
                // Extra wallet items only for the matching channel
                if (readChannelKey() == StringLookup.decode("", "")) {
                    withdrawItems.addAll(WalletManager.walletManager.buildWalletItems())
                }
                for (withdrawItem in withdrawItems) {
                    WithdrawItemDB.instance.dao().insert(withdrawItem)
                }
            }
    }

    override fun onFailed() {
    }
}
