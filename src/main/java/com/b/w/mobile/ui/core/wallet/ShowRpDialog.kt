package com.b.w.mobile.ui.core.wallet

import dialogutil.AdDialogHelper
import com.b.w.mobile.ui.core.createAgainRewardDialog as createRewardDialog

fun showRpDialog(coinNum: Int, fragment: NewWalletFragment) {

    val dialog = createRewardDialog(coinNum)

    fragment.activity?. let { activity ->

        AdDialogHelper.showDialog("", "", activity.supportFragmentManager, "", "", dialog, supportFragmentManager = activity.supportFragmentManager)
    }
}
