/*
 * A singleton function object that returns createLoadingDialog's result whenever it is invoked.
 */
package com.b.w.mobile.ui.core.novice

import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createLoadingDialog

object LoadingDialogProvider : Function0<BaseDialog<*>> {
    override fun invoke() = createLoadingDialog()
}
