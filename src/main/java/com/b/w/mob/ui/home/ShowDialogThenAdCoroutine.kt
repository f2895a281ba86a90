/*
 * Shows a reward dialog that dismisses itself on close. After 200 ms, it requests ad slot 1020,
 * but only when the channel key matches one of three looked-up values; AdShownListener receives
 * the result.
 */
package com.b.w.mob.ui.home

import app.ads4.AdSlotManager as AdManager
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.createNoviceRewardDialog as createDialog
import com.b.w.mobile.ui.core.readChannelKey
import ad.banner.DialogShow
import app.config.Refresher
import kotlinx.coroutines.delay
import app.ad.report.StringLookup

internal suspend fun BaseHomeFragment<*>.showDialogThenAd() {
    val dialog = createDialog().apply {
        setOnCloseDismissListener(object : Refresher { override fun refresh() = dismiss() })
    }
    // The child fragment manager hosts the dialog, so it belongs to this fragment rather than to
    // the activity.
    val manager = childFragmentManager
    DialogShow.show("", "", manager, "", "", dialog, manager)
    // Below, each comparison calls readChannelKey again, stopping at the first match.
    delay(200)
    // The home ad is only requested for these channel keys
    if (readChannelKey() == StringLookup.lookup("", "")
        || readChannelKey() == StringLookup.lookup("", "")
        || readChannelKey() == StringLookup.lookup("", "")
    ) {
        AdManager.getInstanceLazy().showAd(1020, listener = AdShownListener(this), scope = lifecycleScope)
    }
}
