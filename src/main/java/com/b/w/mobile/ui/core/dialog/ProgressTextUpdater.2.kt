/*
 * Shows progress out of five: fills the progress bar and count text, then sets the hint to a fixed
 * string once the cap is reached, or else to a remaining-count tip with two colored spans.
 */
package com.b.w.mobile.ui.core.dialog

import app.ad.report.StringLookup
import app.wallet.WalletManager

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString

import com.b.w.mobile.ui.core.R

import kotlinx.coroutines.delay

/**
 * Handles the progress text and tip text display with colored spans.
 */
internal class ProgressTextUpdater(private val dialog: CommonProgressRPDialog) {

    suspend fun update() {
        // Waits 100 ms first, so this suspend function must run in a coroutine.
        delay(100)
        val adCount = WalletManager.adCount
        val maxRewards = 5
        val binding = dialog.getBinding()
        // Integer percent, so 3 ads give 3 * 100 / 5 = 60.
        binding.progressBar.progress = adCount * 100 / maxRewards
        binding.progressText.text = dialog.getString(R.string.progress_count, adCount, maxRewards)

        if (adCount >= maxRewards) {
            binding.hintText.text = StringLookup.decode("", "")
        } else {
            // coerceAtLeast keeps the count non-negative, though this branch runs only when
            // adCount is below 5.
            val tip = SpannableString(dialog.getString(R.string.remaining_tip, (maxRewards - adCount).coerceAtLeast(0)))
            tip.setSpan(
                ProgressColorSpan(Color.parseColor(StringLookup.decode("", ""))),
                2,
                tip.indexOf(StringLookup.decode("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The tail span starts 3 characters past the found marker and runs to the end of the
            // text.
            tip.setSpan(
                ProgressColorSpanTail(Color.parseColor(StringLookup.decode("", ""))),
                tip.indexOf(StringLookup.decode("", "")) + 3,
                tip.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.hintText.text = tip
        }
    }
}
