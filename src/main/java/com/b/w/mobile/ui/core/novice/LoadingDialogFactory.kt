/*
 * Singleton factory that builds a new NoviceAdLoadingDialog on every call and never reuses one.
 */
package com.b.w.mobile.ui.core.novice

import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog

/**
 * 新手红包 Loading 弹窗工厂
 */
internal object LoadingDialogFactory : () -> NoviceAdLoadingDialog {
    override fun invoke(): NoviceAdLoadingDialog {
        return NoviceAdLoadingDialog()
    }
}
