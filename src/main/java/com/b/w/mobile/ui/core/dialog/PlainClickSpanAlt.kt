package com.b.w.mobile.ui.core.dialog

import Eff8410Efff.ColorClickableSpan

import android.view.View

/**
 * Color span whose click does nothing.
 */
internal class PlainClickSpanAlt(color: Int) : ColorClickableSpan(color) {
    // Clicks on this span are ignored
    override fun onClick(widget: View) {}
}
