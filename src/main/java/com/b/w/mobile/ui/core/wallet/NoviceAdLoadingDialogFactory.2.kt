/*
 * A stateless factory that returns a new NoviceAdLoadingDialog on every invocation.
 */
package com.b.w.mobile.ui.core.wallet

import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog

object NoviceAdLoadingDialogFactory : () -> NoviceAdLoadingDialog {

    override fun invoke(): NoviceAdLoadingDialog {

        return NoviceAdLoadingDialog()
    }
}
