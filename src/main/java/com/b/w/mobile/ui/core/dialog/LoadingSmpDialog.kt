/*
 * Shows a loading dialog that cannot be closed by an outside tap or the back key, with show and
 * dismiss helpers that first check whether the fragment is already added.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.LayoutLoadingSmpBinding
import app.ad.report.StringLookup as StringDecoder

class LoadingSmpDialog : BaseDialog<LayoutLoadingSmpBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = LayoutLoadingSmpBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun dismissIfAdded() {
        if (isAdded) {
            // dismissAllowingStateLoss still works after the host has saved its state, where plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    fun showIfNotAdded(fm: FragmentManager) {
        // Showing a fragment that is already added throws, so repeated calls are skipped here.
        if (!isAdded) {
            show(fm, TAG)
        }
    }

    companion object {
        private val TAG: String
            get() = StringDecoder.decode("", "")
    }
}
