/*
 * Draws a rounded rectangle filled with a solid color, or with a top-to-bottom gradient when
 * colors is set. While running, it also draws a circle at the center that grows each frame. The
 * frame loop is driven by the drawable itself: each draw while running posts a delayed message,
 * and the handler answers it with invalidateSelf, which leads to the next draw. start and stop
 * only flip running and request one redraw, so stopping ends the loop at the next frame and that
 * frame is drawn without the circle.
 */
package Efff57fE8f

import android.content.Context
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
import android.os.Handler
import android.os.Message

import app.ad.report.StringLookup

import com.b.w.mobile.ui.core.R

class LoadingDrawable(context: Context) : Drawable(), Animatable {
    private var speed= 15f
    private var bgPaint = Paint()
    private val ripplePaint = Paint()
    private var cornerRadius: Float = 54f
    /**
     * Clearing the cached shader makes the next draw build a new gradient from the new array.
     */
    var colors: IntArray? = null
        set(bgColors) {
            field = bgColors
            gradientShader = null
        }
    private var gradientShader: Shader? = null
    /**
     * Starts at 15 and grows by speed per frame. With width 300 and speed 15 it goes 15, 30, …
     * 150, 165, then returns to 15 because 165 exceeds 150.
     */
    private var rippleRadius: Float = 15f
    private var running: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that creates this drawable, so
     * invalidateSelf runs on that thread.
     */
    private val invalidateHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }
    init {
        // Speed comes from a dimension resource, so it is in pixels and scales with screen density
        // until setSpeed replaces it.
        speed=context.resources.getDimension(R.dimen.Gwwww114Gw0)
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Color.parseColor(StringLookup.lookup("", ""))
        ripplePaint.isAntiAlias = true
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color = Color.parseColor(StringLookup.lookup("", ""))

    }
    fun setBgColor(bgColor: Int) {
        bgPaint.color = bgColor
    }
    fun setBgColors(bgColors: IntArray) {
        colors = bgColors
    }
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }
    fun setSpeed(speed: Int) {
        this.speed = speed.toFloat()
    }
    override fun draw(canvas: Canvas) {
        // The gradient is built only once per colors value and spans the canvas height at that
        // draw, with CLAMP holding the end colors beyond it.
        if (colors != null && gradientShader == null) {
            gradientShader = LinearGradient(
                0f,
                0f,
                0f,
                canvas.height.toFloat(),
                colors!!,
                null,
                Shader.TileMode.CLAMP
            )
            bgPaint.shader = gradientShader
        }
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)
        if (running) {
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f,
                rippleRadius,
                ripplePaint
            )
            // Grow the ripple each frame; restart it once it passes half the width
            rippleRadius =
                if (rippleRadius > canvas.width / 2) speed else rippleRadius + speed
            // The 16 ms delay gives about 60 frames per second.
            invalidateHandler.sendEmptyMessageDelayed(0, 16)
        }
    }
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return running
    }
}
