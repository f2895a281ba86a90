/*
 * A button that pulses its size on a repeating timer. startZoom builds the animator set on its
 * first call, starts it, and sends a handler message that calls startZoom again after the pulse
 * length plus zoomInterval. The pulse keeps repeating until stopZoom removes that message and
 * cancels the running set. With useStyle2, the end listener runs the same set a second time and
 * then a smaller follow-up set, alternating by way of repeatPending.
 */
package com.b.w.mobile.ui.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.ad.report.StringLookup as StringDecoder

/**
 * 带有缩放动画效果的Button
 */
class ZoomButton : AppCompatButton {
    private val handler: Handler
    private var zoomSet: AnimatorSet? = null
    /**
     * Idle gap in milliseconds that is added to each pulse's length before the next startZoom.
     */
    private var zoomInterval = 2500L
    /**
     * Read when the set is first built, so changing it later changes only the delay, not the
     * animation.
     */
    private var useStyle2 = false

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    init {
        // Any message restarts the pulse; this is what makes startZoom loop.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                startZoom()
            }
        }
    }

    fun setUseStyle2(useStyle2: Boolean) {
        this.useStyle2 = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    fun startZoom() {
        if (zoomSet == null) {
            if (useStyle2) {
                val animatorX = ObjectAnimator.ofFloat(
                    this,
                    StringDecoder.decode("", ""), 1.0f, 1.1f, 0.97f, 1.02f, 1.0f)
                val animatorY = ObjectAnimator.ofFloat(
                    this,
                    StringDecoder.decode("", ""), 1.0f, 1.1f, 0.97f, 1.02f, 1.0f)
                animatorX.interpolator = LinearInterpolator()
                animatorY.interpolator = LinearInterpolator()
                zoomSet = AnimatorSet()
                zoomSet!!.playTogether(animatorX, animatorY)
                zoomSet!!.setDuration(500)
                zoomSet!!.addListener(object : AnimatorListenerAdapter() {
                    // Per pulse, the first end re-runs this set after 150 ms, and the second end
                    // plays zoomBackSet after 200 ms. zoomBackSet has no listener, so the chain
                    // stops there, at about 500+150+500+200+600 = 1950 ms.
                    override fun onAnimationEnd(animation: Animator) {
                        if (zoomBackSet == null) {
                            val animatorX = ObjectAnimator.ofFloat(
                                this@ZoomButton,
                                StringDecoder.decode("", ""), 1.0f, 1.08f, 0.97f, 1.025f, 1.0f
                            )
                            val animatorY = ObjectAnimator.ofFloat(
                                this@ZoomButton,
                                StringDecoder.decode("", ""), 1.0f, 1.08f, 0.97f, 1.025f, 1.0f
                            )
                            animatorX.interpolator = LinearInterpolator()
                            animatorY.interpolator = LinearInterpolator()
                            zoomBackSet = AnimatorSet()
                            zoomBackSet!!.playTogether(animatorX, animatorY)
                            zoomBackSet!!.setDuration(600)
                        }
                        if (repeatPending) {
                            repeatPending = false
                            handler.postDelayed({ zoomBackSet!!.start() }, 200)
                        } else {
                            handler.postDelayed({ zoomSet!!.start() }, 150)
                            repeatPending = true
                        }
                    }
                })
            } else {
                val animatorX = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1.0f, 1.15f, 1.0f)
                val animatorY = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1.0f, 1.15f, 1.0f)
                // One repeat per animator, each lasting the set's 1000 ms, makes a 2000 ms pulse,
                // which matches the delay added below.
                animatorX.repeatCount = 1
                animatorY.repeatCount = 1
                zoomSet = AnimatorSet()
                zoomSet!!.interpolator = LinearInterpolator()
                zoomSet!!.playTogether(animatorX, animatorY)
                zoomSet!!.setDuration(1000)
            }
        }
        // Returning here keeps a second timer message from being sent while a pulse is already
        // running.
        if (zoomSet!!.isStarted) {
            return
        }
        zoomSet!!.start()
        // Example: the default interval of 2500 schedules the next pulse 4500 ms after this start,
        // or 3950 ms in style 2.
        handler.sendEmptyMessageDelayed(0, (zoomInterval + if (useStyle2) 1450 else 2000).toLong())
    }

    private var zoomBackSet: AnimatorSet? = null
    /**
     * False before the first end of zoomSet in a pulse, and true between its first and second
     * ends.
     */
    private var repeatPending = false
    fun stopZoom() {
        // Only messages with what 0 are removed, and those are the ones startZoom sends.
        handler.removeMessages(0)
        zoomSet?.run {
            if (this.isStarted) {
                cancel()
            }
        }
    }
}
