/*
 * Builds a reward fragment for the coin count, passes it the progress dialog's reward and dismiss
 * listeners, shows it through the activity's fragment manager, then winds the progress dialog
 * down.
 */
package com.b.w.mobile.ui.core.dialog

import ad.banner.DialogShow as DialogShowHelper

import com.b.w.mobile.ui.core.createRewardDialog

/**
 * Handles opening the coin reward dialog and managing the pending dialog.
 */
internal class CoinRewardDialogOpener(private val coinNum: Int, private val dialog: CommonProgressRPDialog) {

    fun open() {
        val fragment = createRewardDialog(coinNum)
        fragment.setOnRewardListener(dialog.rewardListener)
        fragment.setOnDismissListener(dialog.dismissListener)
        // Cleared once passed on, so only the reward fragment keeps the dismiss listener.
        dialog.dismissListener = null
        dialog.activity?.supportFragmentManager?.let { DialogShowHelper.showDialog("", "", it, "", "", fragment, it) }
        dialog.hideAdLoading()
        dialog.callActivityHide()
        // Novice dialogs stay open; others are dismissed with state loss allowed.
        if (!dialog.isNovice) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
