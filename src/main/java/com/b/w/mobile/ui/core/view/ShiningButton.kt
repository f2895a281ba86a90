/*
 * A button whose background is a ShineDrawable, whose state follows the enabled flag and touches:
 * 1 for enabled, 2 for touched, 3 for disabled. Callers start and stop the shine animation
 * themselves. The setEnabled and setVisibility overrides stop it automatically when the button is
 * disabled or hidden, but never restart it.
 */
package com.b.w.mobile.ui.core.view

import Eff8410Efff.ShineDrawable

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton

class ShiningButton : AppCompatButton {
    // Still null while the super constructor runs
    @JvmField
    var shine = ShineDrawable()

    constructor(context: Context) : super(context) {
        initShine()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initShine()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initShine()
    }

    // Shine states: 1 enabled, 2 touched, 3 disabled
    fun initShine() {
        // Replaces any background set in XML. The forced white 18sp text likewise overrides the
        // XML text color and size.
        background = shine
        // Reads isEnabled as it stands after the superclass constructor, which may have applied
        // the XML enabled attribute.
        shine.setState(if (isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    fun startShine() {
        shine.start()
    }

    fun stopShine() {
        shine.stop()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            // Every action other than UP sets state 2, including MOVE, CANCEL and a null event;
            // only UP returns the shine to state 1.
            if (event?.action == MotionEvent.ACTION_UP) {
                shine.setState(1)
            } else {
                shine.setState(2)
            }
        }
        return super.onTouchEvent(event)
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Can be true when the superclass constructor calls this override before the field is
        // assigned.
        if (shine == null) {
            return
        }
        with(shine) {
            if (enabled) {
                setState(1)
            } else {
                setState(3)
                // Disabling also stops the animation, while re-enabling only resets the state.
                stop()
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (shine == null) {
            return
        }
        // Hiding the button stops a running shine; making it VISIBLE again does not restart it.
        if (shine.isRunning && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            shine.stop()
        }
    }
}
