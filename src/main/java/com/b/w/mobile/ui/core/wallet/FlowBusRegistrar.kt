/*
 * When attached to an activity, wraps the item's coin in a Coin and posts it to the
 * application-scoped FlowBusCore view model under the Coin class's fully qualified name; the
 * activity argument itself is not used.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity

import app.config.ActivityHandler
import app.wallet.Coin
import app.wallet.WalletItemData

import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore

class FlowBusRegistrar(
    private val item: WalletItemData,
) : ActivityHandler {
    override fun attachToActivity(activity: FragmentActivity) {
        val coin = Coin(item.coin)
        val viewModel = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        viewModel.postEvent(Coin::class.java.name, coin, 0L)
    }
}
