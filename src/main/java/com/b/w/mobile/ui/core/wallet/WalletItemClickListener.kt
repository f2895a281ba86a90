package com.b.w.mobile.ui.core.wallet

import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog

class WalletItemClickListener(private val activity: WalletActivityV2) : WalletItemCallback {
    override fun onWalletItem(walletItemData: WalletItemData?) {
        // Withdraw right away when the first tier is affordable, still has stock and allows withdrawal;
        // otherwise offer the lucky draw for the selected item.
        val firstWalletConfig = WalletManager.getFirstWalletConfig()
        if (firstWalletConfig != null && WalletManager.cashAmountFlow.value >= firstWalletConfig.coin &&
                (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
            activity.withdraw()
            return
        }
        LuckyDrawDialog.show(activity.supportFragmentManager, activity.adapter.items[activity.adapter.selectedPosition])
    }

}
