/*
 * Draws a ring that shows either a fixed progress arc with its percentage or a rotating quarter
 * arc. The mode is chosen in onDraw only by whether spinner is non-null. startLoading sets spinner
 * and stopLoading clears it, and both, like updateProgress, end in invalidate so the next frame
 * uses the new state. progress is kept while spinning, so after stopLoading the last value set
 * reappears.
 */
package com.b.w.mob.ui.home.normal

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Ring of the reward home: shows the progress (0-100) as an arc, or spins while loading.
 */
class HomeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Held within 0..100 by updateProgress.
     */
    private var progress = 0
    /**
     * Start angle of the spinning arc; -90 is twelve o'clock, since Canvas angles start at three
     * o'clock and run clockwise.
     */
    private var sweepStart = -90f
    /**
     * Non-null exactly while loading; onDraw reads it to choose the spinner or the progress arc.
     */
    private var spinner: ValueAnimator? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        color = Color.parseColor("#FFFFE0B2")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FFFF6D00")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF212121")
        textAlign = Paint.Align.CENTER
        textSize = 48f
    }
    /**
     * One rectangle, reset in every onDraw instead of allocated per frame.
     */
    private val rect = RectF()

    fun startLoading() {
        // A second call while spinning returns here, so animators are never stacked.
        if (spinner != null) return
        // Goes 0 to 360 in 1000 ms, linear and endless, so the 90-degree arc makes one even turn
        // per second.
        spinner = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                sweepStart = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopLoading() {
        spinner?.cancel()
        spinner = null
        // Reset so the start angle matches the progress arc's.
        sweepStart = -90f
        invalidate()
    }

    fun updateProgress(progress: Int) {
        // For example, 150 becomes 100 and -5 becomes 0, so the sweep stays within one full turn.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animation so its listener no longer redraws once the view leaves the
        // window.
        spinner?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the rectangle's edge, so insetting by the full 16 px width
        // keeps the ring inside the view with 8 px to spare.
        val pad = arcPaint.strokeWidth
        rect.set(pad, pad, width - pad, height - pad)
        // Full-circle track drawn first, so the arc paints over it.
        canvas.drawArc(rect, 0f, 360f, false, trackPaint)
        if (spinner != null) {
            canvas.drawArc(rect, sweepStart, 90f, false, arcPaint)
        } else {
            // Sweep is 360 × progress / 100: progress 25 gives 90 degrees, from twelve to three
            // o'clock.
            canvas.drawArc(rect, -90f, 360f * progress / 100f, false, arcPaint)
            // The baseline sits textSize / 3 below centre (16 px at size 48), which roughly
            // centres the digits vertically.
            canvas.drawText("$progress%", width / 2f, height / 2f + textPaint.textSize / 3, textPaint)
        }
    }
}
