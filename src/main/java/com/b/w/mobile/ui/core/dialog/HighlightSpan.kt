/*
 * Tints a text range through ColorClickableSpan while ignoring clicks.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.View
import Eff8410Efff.ColorClickableSpan

class HighlightSpan(color: Int) : ColorClickableSpan(color) {

    override fun onClick(widget: View) {}

}
