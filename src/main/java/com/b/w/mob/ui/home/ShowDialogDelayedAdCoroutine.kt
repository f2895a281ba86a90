/*
 * Shows a progress dialog, waits two seconds, then requests ad slot 1020, whose loaded ad
 * AdLoadedCallback shows on this fragment.
 */
package com.b.w.mob.ui.home

import app.ads4.AdSlotManager as AdManager
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.createCommonProgressDialog as createRpDialog
import ad.banner.DialogShow as RpDialogShow
import kotlinx.coroutines.delay
import app.ad.report.StringLookup

internal suspend fun BaseHomeFragment<*>.showDialogDelayedAd() {
    val dialog = createRpDialog(StringLookup.lookup("", ""))
    val manager = requireActivity().supportFragmentManager
    RpDialogShow.show("", "", manager, "", "", dialog, manager)
    // If the calling coroutine is cancelled during this wait, the ad request is skipped.
    delay(2000)
    AdManager.getInstanceLazy().showAd(1020, listener = AdLoadedCallback(this), scope = lifecycleScope)
}
