/*
 * Closes the dialog when the countdown ends, unless the dialog is already finishing.
 */
package com.b.w.mobile.ui.core.novice

/**
 * 倒计时结束后关闭弹窗
 */
internal class DismissIfNotFinishing(
    private val dialog: NoviceERewardDialog,
) : () -> Unit {
    override fun invoke() {
        if (!dialog.finishing) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
