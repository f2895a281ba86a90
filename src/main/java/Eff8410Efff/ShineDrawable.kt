/*
 * Draws a pill-shaped button fill whose colour follows a state and, while its animator runs, a
 * translucent gradient band sweeping left to right across it. The animator repeats a 0-to-1
 * progress every 1.5 s and invalidates the drawable on each frame, so start and stop control both
 * the sweep and the redraws. setState changes only the fill colour and whether the band may be
 * drawn.
 */
package Eff8410Efff

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * Button background with a light band sweeping across it. States: 1 normal, 2 pressed, 3 disabled.
 */
class ShineDrawable : Drawable(), Animatable {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var state = 1
    private var progress = 0f

    /**
     * With infinite repeats the sweep goes on until stop cancels it, and every frame's progress
     * forces a redraw.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun setState(state: Int) {
        this.state = state
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        fillPaint.color = when (state) {
            2 -> Color.parseColor("#E65100")
            3 -> Color.GRAY
            else -> Color.parseColor("#FB8C00")
        }
        // A corner radius of half the height gives fully round ends whatever the width.
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        // The band is skipped in the disabled state and whenever the animator is stopped, leaving
        // only the plain fill.
        if (state != 3 && isRunning) {
            // The band is a third of the width and travels four thirds of it. For left 0 and width
            // 300, progress 0 puts x at -100, fully outside, and progress 1 puts it at 300.
            val x = rect.left - rect.width() / 3 + progress * rect.width() * 4 / 3
            // A new gradient is built every frame because its start and end move with the
            // progress.
            shinePaint.shader = LinearGradient(x, 0f, x + rect.width() / 3, 0f,
                intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, shinePaint)
        }
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
        invalidateSelf()
    }

    override fun isRunning(): Boolean = animator.isRunning

    /**
     * Alpha and colour filter reach only the fill paint, so the shine band keeps its own fixed
     * transparency.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
