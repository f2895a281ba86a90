/*
 * Returns a new loading dialog from createLoadingDialog each time the object is invoked.
 */
package com.b.w.mobile.ui.core.novice

import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createLoadingDialog

object DialogProvider: () -> BaseDialog<*> {
    override fun invoke(): BaseDialog<*> {
        return createLoadingDialog()
    }
}
