/*
 * Waits one second, then shows the given ad in the dialog's ad container with an AdLoadCallback
 * for the same dialog.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import kotlinx.coroutines.delay

class DelayedAdShower(
    private val adFlyweight: Ad,
    private val dialog: NoviceERewardDialog,
) {
    suspend fun run() {
        delay(1000L)
        adFlyweight.show(dialog.requireActivity(),
            dialog.bindingOf().adContainer, AdLoadCallback(dialog))
    }
}
