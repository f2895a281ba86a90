/*
 * Refreshes a progress dialog's bar, count text and hint from the wallet's ad count, measured
 * against a fixed target of five. After a short delay it reads the count once and sets the bar as
 * a percentage. It then either shows a completion hint or builds a hint with two colored spans
 * whose bounds come from looked-up marker text.
 */
package com.b.w.mobile.ui.core.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.b.w.mobile.ui.core.R
import app.ad.report.StringLookup
import app.wallet.WalletManager
import Eff8410Efff.ColorClickableSpan
import kotlinx.coroutines.delay

private const val REQUIRED_AD_COUNT = 5

class ProgressTextUpdater(private val dialog: CommonProgressRPDialog) {
    suspend fun update() {
        // Suspends briefly before reading the count, so this must be called from a coroutine.
        delay(100)
        val currentTaskCount = WalletManager.instance.getAdCount()
        // Integer percentage: 3 ads gives 3 * 100 / 5 = 60.
        dialog.binding.progressBar.progress = currentTaskCount * 100 / REQUIRED_AD_COUNT
        dialog.binding.progressText.text = dialog.getString(R.string.Annnnn185A0, currentTaskCount, REQUIRED_AD_COUNT)
        if (currentTaskCount >= REQUIRED_AD_COUNT) {
            dialog.binding.hintText.text = StringLookup.lookup("", "")
        } else {
            val source = dialog.getString(R.string.Ap8pApp165p, (REQUIRED_AD_COUNT - currentTaskCount).coerceAtLeast(0))
            val builder = SpannableString(source)
            val startString = StringLookup.lookup("", "")
            val startColor = Color.parseColor(startString)
            // The first colored span begins at a fixed offset of two characters and ends where its
            // marker text is found.
            val startIndex = 2
            val endIndex = builder.indexOf(StringLookup.lookup("", ""))
            val startSpan = object : ColorClickableSpan(startColor) {
                override fun onClick(widget: View) {}
            }
            builder.setSpan(startSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val endString = StringLookup.lookup("", "")
            val endColor = Color.parseColor(endString)
            // The second span starts three characters after its marker text
            val startEndIndex = builder.indexOf(StringLookup.lookup("", "")) + 3
            // The second span runs to the end of the formatted text.
            val endEndIndex = builder.length
            val endSpan = object : ColorClickableSpan(endColor) {
                override fun onClick(widget: View) {}
            }
            builder.setSpan(endSpan, startEndIndex, endEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            dialog.binding.hintText.text = builder
        }
    }
}
