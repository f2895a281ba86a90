/*
 * Waits 200 ms on the calling coroutine, then plays the dialog's lottie animation.
 */
package com.b.w.mobile.ui.core.novice

import kotlinx.coroutines.delay

// ── Play lottie celebration ──────────────────────────────────────────────────
suspend fun playRewardLottie(dialog: NoviceCRewardDialog) {
    delay(200)
    dialog.binding.lottie.playAnimation()
}
