package com.b.w.mobile.ui.core.wallet

import dialogs.showRpDialog
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog

fun coinDialogCoroutine(coinNum: Int, activity: CWalletActivity) {
    val dialog = createCoinDialog(coinNum)
    val manager = activity.supportFragmentManager
    showRpDialog("", "", manager, "", "", dialog, manager)
}
