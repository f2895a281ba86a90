package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow.showDialog as showRpDialog
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog

fun coinDialogCoroutine(coinNum: Int, activity: CWalletActivity) {
    val dialog = createCoinDialog(coinNum)
    val manager = activity.supportFragmentManager
    showRpDialog("", "", manager, "", "", dialog, manager)
}
