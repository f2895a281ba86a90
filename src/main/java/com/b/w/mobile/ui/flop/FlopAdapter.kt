/*
 * Runs a row of cards through a repeating shake hint and a one-time flip. start() marks the first
 * card STANDBY, and bindItem then plays that card's stored shake. When the shake ends or is
 * cancelled, activateNext passes STANDBY to the next card that is not flopped, so the hint moves
 * around the list. A click runs runFlop, which stops the shake, plays the flip sequence, marks the
 * card flopped and reports its index to the listener. All per-card state (flopped, flopAnimStatus,
 * flopAnim) lives in each FlipState and is shared by binding and the animation callbacks.
 */
package com.b.w.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.animation.shake
import app.flip.FlipState
import app.flip.FlopAnimStatus.FLOP
import app.flip.FlopAnimStatus.RUNNING
import app.flip.FlopAnimStatus.STANDBY
import app.flip.FlopAnimStatus.STILLNESS
import app.flip.OnIndexSelectedListener
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.flop.databinding.ItemFlopRpBinding

class FlopAdapter(
    context: Context,
    private val flopListener: OnIndexSelectedListener
) : BaseRecyclerViewAdapter<FlipState, ItemFlopRpBinding>(context) {

    /**
     * Makes start() take effect only once per adapter, so the first card is put on standby a
     * single time.
     */
    private var started = false

    // Passes the standby state on to the next card that is neither flopped nor running, wrapping around.
    private fun activateNext(currentData: FlipState) {
        // Stops here when every card is flopped, since the recursive search below would then have
        // no card to activate.
        if (items.all { it.flopped }) {
            return
        }
        // Wraps around the list: with 4 items, index 3 leads to 0 and index 1 leads to 2.
        val nextIndex = if (items.indexOf(currentData) == items.size - 1) 0 else items.indexOf(currentData) + 1
        val data = items[nextIndex]
        if (!data.flopped && data.flopAnimStatus != RUNNING) {
            data.flopAnimStatus = STANDBY
            notifyItemChanged(nextIndex)
        } else {
            // A flopped or running card is skipped by searching again from that card.
            activateNext(data)
        }
    }

    override fun bindItem(viewBinding: ItemFlopRpBinding, data: FlipState) {
        // The image is set on every bind because recycled views may still show another item's
        // face.
        if (data.flopped) {
            viewBinding.cardImage.setImageResource(R.drawable.card_flopped)
        } else {
            viewBinding.cardImage.setImageResource(R.drawable.card_back)
        }

        viewBinding.cardImage.isEnabled = !data.flopped

        viewBinding.cardImage.setOnClickListener {
            // Ignoring taps while RUNNING keeps a second flip sequence from starting on the same
            // card.
            if (data.flopAnimStatus != RUNNING) runFlop(viewBinding, data)
        }

        when (data.flopAnimStatus) {
            STILLNESS -> {
                // The shake is built only once per item and kept in flopAnim, so later binds reuse
                // it. Both its end and its cancel callbacks reset the card to STILLNESS and hand
                // standby to the next card.
                data.flopAnim ?: run {
                    shake(viewBinding.cardImage, 0.9f, 1.1f, 10f, 1000).also {
                        data.flopAnim = it
                    }!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            data.flopAnimStatus = STILLNESS
                            activateNext(data)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            data.flopAnimStatus = STILLNESS
                            activateNext(data)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            }
            STANDBY -> {
                if (!data.flopped) {
                    // Nothing plays here if no shake has been stored for this item yet.
                    data.flopAnim?.start()
                }
            }
            FLOP -> {
                // A FLOP status reuses the tap path, so setting the status and rebinding starts a
                // flip.
                viewBinding.cardImage.performClick()
            }
            else -> {
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemFlopRpBinding =
        ItemFlopRpBinding.inflate(LayoutInflater.from(context), parent, false)

    fun start() {
        if (started) return
        started = true
        // On an empty list, started still becomes true, but no item is changed.
        if (items.isNotEmpty()) {
            items[0].flopAnimStatus = STANDBY
            notifyItemChanged(0)
        }
    }

    private fun runFlop(viewBinding: ItemFlopRpBinding, data: FlipState) {
        // The steps run in order: a 1100 ms double turn, a 500 ms scale up to 1.12, a 550 ms
        // reverse turn that shows the flopped face when it ends, and a 500 ms scale back to 1, for
        // 2650 ms in all.
        val animators = AnimatorSet()
        animators.playSequentially(
            ObjectAnimator.ofFloat(
                viewBinding.cardImage,
                StringLookup.get("", ""),
                0f,
                360f * 2
            ).apply {
                duration = 1100
            },
            ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500
                addUpdateListener {
                    viewBinding.cardImage.onScaleUpUpdate(it)
                }
            },
            ObjectAnimator.ofFloat(
                viewBinding.cardImage,
                StringLookup.get("", ""),
                0f,
                -360f
            ).apply {
                duration = 550
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        viewBinding.cardImage.setImageResource(R.drawable.card_flopped)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            },
            ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500
                addUpdateListener {
                    viewBinding.cardImage.onScaleDownUpdate(it)
                }
            }
        )
        animators.start()

        // Cancelling the shake runs its cancel callback, which sets STILLNESS and activates the
        // next card. RUNNING is set afterwards, so this card ends up RUNNING.
        data.flopAnim?.cancel()
        // Clears any scale or rotation that the shake left on the view.
        viewBinding.cardImage.scaleX = 1f
        viewBinding.cardImage.scaleY = 1f
        viewBinding.cardImage.rotation = 0f
        data.flopAnimStatus = RUNNING

        animators.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                data.flopped = true
                data.flopAnimStatus = STILLNESS
                viewBinding.cardImage.isEnabled = false
                // The index is looked up by indexOf after the card is marked flopped and disabled.
                flopListener.onIndexSelected(items.indexOf(data))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Both scale helpers copy the animator's current Float into scaleX and scaleY.
     */
    private fun ImageView.onScaleDownUpdate(it: ValueAnimator) {
        scaleX = it.animatedValue as Float
        scaleY = it.animatedValue as Float
    }

    private fun ImageView.onScaleUpUpdate(it: ValueAnimator) {
        scaleX = it.animatedValue as Float
        scaleY = it.animatedValue as Float
    }
}
