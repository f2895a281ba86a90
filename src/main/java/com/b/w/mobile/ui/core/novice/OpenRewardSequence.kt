/*
 * Reveals the reward dialog in a suspending sequence: it hides the pull view, shows the other
 * views, then starts the animators at staggered delays.
 */
package com.b.w.mobile.ui.core.novice

import android.animation.ObjectAnimator
import kotlinx.coroutines.delay
import app.util.setHidden
import app.util.setVisible

// ── Execute openReward sequence ──────────────────────────────────────────────
suspend fun openRewardSequence(
    dialog: NoviceCRewardDialog,
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator,
) {
    delay(100)
    setHidden(dialog.binding.pullView)
    setVisible(dialog.binding.alphaView)
    setVisible(dialog.binding.rewardView)
    setVisible(dialog.binding.bottomView)
    setVisible(dialog.binding.titleView)
    delay(50)
    openPullAnim.start()
    openAlphaAnim.start()
    // The bottom fade trails the pull and alpha animations by 50 ms, starting about 200 ms after
    // the call (100 + 50 + 50).
    delay(50)
    bottomAlphaAnim.start()
}
