/*
 * Handles the retention dialog's buttons: confirm shows a reward video, cancel enables a wallet
 * feature flag and refreshes sign-in progress, and both dismiss the dialog.
 */
package com.b.w.mobile.ui.core.wallet

import app.wallet.WalletManager

class DWalletActivityRetentionListener(
    private val activity: DWalletActivity,
    private val dialog: WechatLoginRetentionDialog,
) : WechatLoginRetentionDialog.OptionListener {

    override fun confirm() {
        activity.showRewardVideo()
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        WalletManager.enableFeatureFlag()
        activity.refreshSignInProgress()
        dialog.dismissAllowingStateLoss()
    }
}
