/*
 * Mutable holder of a flopped flag, an animation status and an optional Animator.
 */
package app.flip

import android.animation.Animator

data class FlipState(var flopped: Boolean, var flopAnimStatus: FlopAnimStatus, var flopAnim: Animator? = null)
