/*
 * Shows a reward dialog for a coin count through the banner dialog helper, using the activity's
 * fragment manager.
 */
package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as BannerDialogs
import com.b.w.mobile.ui.core.createRewardDialog

suspend fun DWalletActivity.showRewardTip(coinNum: Int) {
    val dialog = createRewardDialog(coinNum)

    val manager = supportFragmentManager
    BannerDialogs.showDialog("", "", manager, "", "", dialog, manager)
}
