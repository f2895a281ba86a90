/*
 * Builds a reward dialog for the given coin count and shows it through the ad dialog helper on the
 * fragment's activity.
 */
package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as AdDialogHelper
import com.b.w.mobile.ui.core.createRewardDialog

fun showRpDialog(coinNum: Int, fragment: NewWalletFragment) {

    val dialog = createRewardDialog(coinNum)

    // Nothing is shown when the fragment has no activity.
    fragment.activity?. let { activity ->

        AdDialogHelper.showDialog("", "", activity.supportFragmentManager, "", "", dialog, manager = activity.supportFragmentManager)
    }
}
