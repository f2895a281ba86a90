/*
 * Decides what a wallet item tap does. It requests a withdrawal when the first wallet config is
 * affordable, has uses remaining and allows withdrawal; otherwise it opens the lucky draw dialog
 * for the adapter's selected item.
 */
package com.b.w.mobile.ui.core.wallet

import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager

class WalletItemListener(private val fragment: WalletFragment): WalletItemCallback {
    override fun onWalletItem(walletItemData: WalletItemData?) {
        val item = WalletManager.getFirstWalletConfig()
        if (item != null && WalletManager.cashAmountFlow.value >= item.coin) {
            // A missing config counts as zero remaining, so the tap falls through to the dialog;
            // for example, cash 100 against coin 50 with remain 0 opens the dialog.
            if ((WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0) {
                val it = WalletManager.getFirstWalletConfig()?.additional
                if (it != null && it.canWithDraw) {
                    fragment.requestWithdraw()
                    return
                }
            }
        }

        LuckyDrawDialog.show(
            fragment.childFragmentManager,
            fragment.adapter.items[fragment.adapter.selectedPosition]
        )
    }
}
