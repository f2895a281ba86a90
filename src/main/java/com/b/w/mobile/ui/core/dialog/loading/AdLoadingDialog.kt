/*
 * Shows a full-screen, undimmed loading dialog with a progress bar that advances one step per 30
 * ms tick while resumed. Ticks come from a handler on the main looper: onResume sends the first,
 * each tick queues the next, and onPause removes the queued one. After the bar fills and wraps to
 * 0, the dialog turns dismissable even if built non-cancelable.
 */
package com.b.w.mobile.ui.core.dialog.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogAdLoadingBinding

/**
 * 广告 加载弹窗
 */
class AdLoadingDialog(
    private val cancelable: Boolean = false,
) : BaseDialog<DialogAdLoadingBinding>() {

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        // No dim, so content behind the full-screen dialog keeps its brightness.
        return 0f
    }

    override fun getDialogTag(): String = StringLookup.lookup(
        "",
        ""
    )

    override fun initViews() {
        isCanceledOnTouchOutside = false
        // Set before any tick runs; the handler later forces both flags true.
        isCancelable = cancelable
    }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogAdLoadingBinding {
        return DialogAdLoadingBinding.inflate(
            requireContext().getSystemService(
                StringLookup.lookup(
                    "",
                    ""
                )
            ) as LayoutInflater,
            viewGroup,
            false
        )
    }

    /**
     * Lazy, so the handler is first made in onResume.
     */
    private val progressHandler by lazy {
        ProgressHandler()
    }

    override fun onPause() {
        super.onPause()
        // Removes the only pending tick, halting updates to the binding while paused.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Resumes counting from the bar's current value, not from 0.
        progressHandler.sendEmptyMessage(1)
    }

    // Removes this dialog from the manager before showing it again; failures are ignored
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
        }
    }

    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Example: a bar at 40 needs 60 ticks, about 1.8 seconds, to reach 100, then one more
            // tick resets it.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress += 1
            } else {
                binding.progressBar.progress = 0
                isCanceledOnTouchOutside = true
                isCancelable = true
            }
            // Always queues the next tick; the chain ends only through onPause.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
