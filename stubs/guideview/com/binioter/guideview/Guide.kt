// Stand-in for the GuideView overlay library (com.binioter.guideview, not served by Maven Central):
// a dimmed mask over the window with holes at the targets and the components placed beside them.
package com.binioter.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class Guide internal constructor(private val config: GuideBuilder) {

    private var mask: MaskView? = null

    fun show(activity: Activity) = show(activity, null)

    fun show(activity: Activity, root: ViewGroup?) {
        if (mask != null) return
        val parent = root ?: activity.window.decorView as ViewGroup
        val view = MaskView(activity, parent)
        mask = view
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        config.listener?.onShown()
    }

    fun dismiss() {
        val view = mask ?: return
        mask = null
        (view.parent as? ViewGroup)?.removeView(view)
        config.listener?.onDismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(context: Context, private val host: ViewGroup) : FrameLayout(context) {
        private val density = resources.displayMetrics.density
        private val dimPaint = Paint().apply { color = Color.argb(config.alpha, 0, 0, 0) }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val holes = ArrayList<RectF>()

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            computeHoles()
            val inflater = LayoutInflater.from(context)
            config.components.forEach { addComponentView(it, it.getView(inflater)) }
        }

        private fun computeHoles() {
            val hostLoc = IntArray(2).also { host.getLocationInWindow(it) }
            val loc = IntArray(2)
            val pad = config.paddingDp * density
            config.targets.forEach { t ->
                t.getLocationInWindow(loc)
                val left = (loc[0] - hostLoc[0]).toFloat()
                val top = (loc[1] - hostLoc[1]).toFloat()
                holes.add(RectF(left - pad, top - pad, left + t.width + pad, top + t.height + pad))
            }
        }

        private fun targetBounds(): Rect {
            val r = RectF()
            holes.forEachIndexed { i, h -> if (i == 0) r.set(h) else r.union(h) }
            return Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt())
        }

        private fun addComponentView(component: Component, child: View) {
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val w = child.measuredWidth
            val h = child.measuredHeight
            val b = targetBounds()
            var x = when (component.getFitPosition()) {
                16 -> b.left
                32 -> b.right - w
                else -> b.centerX() - w / 2
            }
            var y = when (component.getFitPosition()) {
                16 -> b.top
                32 -> b.bottom - h
                else -> b.centerY() - h / 2
            }
            when (component.getAnchor()) {
                1 -> x = b.left - w
                2 -> y = b.top - h
                3 -> x = b.right
                4 -> y = b.bottom
                else -> { x = b.centerX() - w / 2; y = b.centerY() - h / 2 }
            }
            if (component.getAnchor() == 2 || component.getAnchor() == 4) {
                x = when (component.getFitPosition()) { 16 -> b.left; 32 -> b.right - w; else -> b.centerX() - w / 2 }
            }
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.leftMargin = x + (component.getXOffset() * density).toInt()
            lp.topMargin = y + (component.getYOffset() * density).toInt()
            addView(child, lp)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            val corner = config.cornerDp * density
            holes.forEach { canvas.drawRoundRect(it, corner, corner, clearPaint) }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val onTarget = holes.any { it.contains(event.x, event.y) }
                if (config.dismissOnTouch || (onTarget && config.overlayTarget)) dismiss()
            }
            return true
        }
    }
}
