/*
 * Lets the user drag an image view around inside its parent and then slides it sideways toward the
 * left or right edge. ACTION_DOWN records the raw touch point and the parent's size. ACTION_MOVE
 * shifts the view by the raw delta and keeps it inside those bounds. ACTION_UP animates it toward
 * the side the finger was on. The last raw point, the parent size and the dragging flag are shared
 * across touch events and also feed isAtEdge and the return value of onTouchEvent.
 */
package com.b.w.mobile.ui.core.view

import app.ad.report.StringLookup

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.sqrt

class DragFloatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    @JvmField
    var lastRawX = 0
    @JvmField
    var lastRawY = 0
    @JvmField
    var dragging = false
    fun isAtEdge(): Boolean {
        // Requires an exact match on either edge. For example, with a parent 1080 wide and a view
        // 120 wide, the right edge is x == 960f.
        return !dragging && (x == 0f || x == (parentWidth - width).toFloat())
    }

    @JvmField
    var parentHeight = 0
    @JvmField
    var parentWidth = 0
    fun animateToEdge(rawX: Int) {
        // Uses the finger's raw X rather than the view's position. With a parent 1080 wide, rawX
        // 600 is at least 540, so the view goes right.
        if (rawX >= parentWidth / 2) {
            // xBy moves the view by the distance still left to parentWidth - width, over 500 ms
            // with deceleration.
            animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                .xBy((parentWidth - width - x)).start()
        } else {
            // Animates the property named by StringLookup from the current x down to 0, over the
            // same 500 ms with deceleration.
            ObjectAnimator.ofFloat(
                this, StringLookup.lookup("", ""),
                x, 0f
            ).apply {
                this.interpolator = DecelerateInterpolator()
                this.duration = 500
            }.start()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val rawX = rawX.toInt()
            val rawY = rawY.toInt()
            // Masking with 255 drops the pointer-index bits, so the action compares cleanly
            // against the DOWN, MOVE and UP constants.
            when (action.and(255)) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    dragging = false
                    // Stops scrolling parents from intercepting the rest of the gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastRawX = rawX
                    lastRawY = rawY
                    // The parent's size is read again on every down. Until the first down it stays
                    // 0, which blocks dragging.
                    if (parent != null) {
                        val parentView = parent as ViewGroup
                        parentHeight = parentView.height
                        parentWidth = parentView.width
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // A move counts as a drag only once both parent dimensions are known to be
                    // positive.
                    dragging = !(parentHeight <= 0.2f || parentWidth <= 0.2f)
                    if (dragging) {
                        val deltaX = rawX - lastRawX
                        val deltaY: Int = rawY - lastRawY
                        // The distance is truncated to Int. Deltas of 3 and 4 give 5, and a move
                        // with no raw change gives 0 and is not treated as a drag.
                        val distance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toInt()
                        if (distance == 0) dragging = false
                        if (dragging) {
                            var newX = this@DragFloatingImageView.x + deltaX
                            var newY = this@DragFloatingImageView.y + deltaY

                            // 判断是否超出边界，如果超过最大值或最小值，不再继续赋值
                            if (newX < 0) {
                                newX = 0f
                            } else if (newX > parentWidth - width) {
                                newX = (parentWidth - width).toFloat()
                            }

                            if (newY < 0) {
                                newY = 0f
                            } else if (newY + height > parentHeight) {
                                newY = (parentHeight - height).toFloat()
                            }
                            super.setX(newX.toFloat())
                            super.setY(newY.toFloat())
                            // The last raw point is stored only after the view moves, so each
                            // delta is measured from the previous accepted move.
                            lastRawX = rawX
                            lastRawY = rawY
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Unpressing and snapping happen only when the view is not already reported as
                    // sitting at an edge.
                    if (!isAtEdge()) {
                        isPressed = false
                        animateToEdge(rawX)
                    }
                }

                else -> {}
            }
        }
        // Returns true to consume the event while the view is away from an edge. At an edge, the
        // result comes from the superclass's handling.
        return !isAtEdge() || super.onTouchEvent(event)
    }
}
