/*
 * Writes a set of withdraw items to the database once a payment policy callback reports success.
 * onSuccess launches an IO coroutine on a scope from AddressScopes, passing the process lifecycle
 * owner. It builds one fixed item from the first wallet config, adds the wallet manager's own
 * items when the channel key matches, and then inserts each item. onFailed writes nothing.
 */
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
                // This is a fixed item with cash 30, weight 1 and id 0, marked isFakeNovice true
                // and isNovice false.
                val landWithdrawItem = WithdrawItem(
                    id = 0,
                    cash = 30,
                    cashVisible = 30,
                    flag = puffsPerDollar,
                    weight = 1,
                    needViewCount = needViewCount,
                    isNovice = false,
                    false,
                    false,
                    isFakeNovice = true,
                )
                withdrawItems.add(landWithdrawItem)
                // Extra wallet items only for the matching channel
                if (readChannelKey() == StringLookup.decode("", "")) {
                    withdrawItems.addAll(WalletManager.walletManager.buildWalletItems())
                }
                for (withdrawItem in withdrawItems) {
                    // Items are inserted one by one in list order, with the fixed item first.
                    WithdrawItemDB.instance.dao().insert(withdrawItem)
                }
            }
    }

    override fun onFailed() {
    }
}
