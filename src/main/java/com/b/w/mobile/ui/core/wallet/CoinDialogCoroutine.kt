/*
 * Builds a reward dialog for the given coin count and hands it, with the activity's support
 * fragment manager, to the shared dialog-showing helper.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity

import ad.banner.DialogShow.showDialog as showRpDialog
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog

fun coinDialogCoroutine(coinNum: Int, activity: FragmentActivity) {
    val dialog = createCoinDialog(coinNum)
    val manager = activity.supportFragmentManager
    showRpDialog("", "", manager, "", "", dialog, manager)
}
