/*
 * Renders each countdown tick into the dialog's countdown label, hiding the label at zero.
 */
package com.b.w.mobile.ui.core.novice

import app.ad.report.StringLookup
import app.util.hideView

/**
 * 倒计时回调：归零时隐藏倒计时文本，否则显示剩余秒数
 */
internal class CountdownTextUpdater(
    private val dialog: NoviceERewardDialog,
) : (Int) -> Unit {
    override fun invoke(second: Int) {
        // Only exactly zero hides the label; 3 shows "3" followed by the looked-up suffix.
        if (second == 0) {
            hideView(dialog.binding.countdownText)
        } else {
            dialog.binding.countdownText.text = "$second" + StringLookup.decode("", "")
        }
    }
}
