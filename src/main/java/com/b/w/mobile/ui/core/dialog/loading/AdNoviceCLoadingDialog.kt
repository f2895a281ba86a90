/*
 * Shows a full-screen loading dialog whose progress bar cycles on a main-thread Handler while the
 * dialog is resumed. onResume starts the tick loop and onPause stops it. On each tick, the inner
 * handler reads and writes the dialog's binding and cancel flags, so after the first full cycle
 * the dialog becomes cancelable regardless of the constructor flag.
 */
package com.b.w.mobile.ui.core.dialog.loading

import app.ad.report.StringLookup
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogAdNoviceCLoadingBinding

class AdNoviceCLoadingDialog(private val cancelable: Boolean = false) :
    BaseDialog<DialogAdNoviceCLoadingBinding>() {

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun getDimAmount(): Float = 0.9f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isAnalyticsEnabled(): Boolean = false

    override fun initViews() {
        isCanceledOnTouchOutside = false
        // The back-press rule follows the constructor flag, while outside touches stay ignored
        // until the bar first fills.
        isCancelable = cancelable
    }

    val handler by lazy {
        // Created on first use in onResume and tied to the main looper, so every tick runs on the
        // UI thread where the binding's views may be changed.
        ProgressHandler()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogAdNoviceCLoadingBinding = DialogAdNoviceCLoadingBinding.inflate(
        requireContext().getSystemService(StringLookup.lookup("", "")) as LayoutInflater,
        container, false
    )

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the remove or the show is swallowed, so a failed show gives the
            // caller neither a dialog nor an error.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    // Advances the progress bar every 30 ms; once full it restarts and the dialog becomes cancelable.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Starting from 0, the bar needs 100 ticks, about 3 s at 30 ms each, to reach 100; the
            // next tick resets it to 0 and enables both cancel flags.
            if (binding.progressBar.progress < 100)
                binding.progressBar.progress++
            else {
                binding.progressBar.progress = 0
                isCanceledOnTouchOutside = true
                isCancelable = true
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
