package com.b.w.mobile.ui.core.dialog

import Eff8410Efff.ColorClickableSpan

import android.view.View

/**
 * Colored span for the head portion of the remaining-count tip text.
 */
internal class ProgressColorSpan(color: Int) : ColorClickableSpan(color) {
    // Clicks on this span are ignored
    override fun onClick(widget: View) {}
}
