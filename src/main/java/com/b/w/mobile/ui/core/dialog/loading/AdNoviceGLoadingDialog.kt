/*
 * Shows a full-screen, undimmed loading dialog that plays a sound when its views are set up and
 * drives a looping progress bar from a main-thread Handler. onResume posts message 1, each handled
 * message advances the bar by 1 and reposts itself 30 ms later, and onPause removes pending
 * messages so the loop halts while paused. Once the bar reaches 100 it resets to 0 and the dialog
 * becomes cancelable, so a dialog built non-cancelable unlocks after about 100 ticks of 30 ms,
 * roughly 3 seconds.
 */
package com.b.w.mobile.ui.core.dialog.loading

import sound.SoundPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogAdNoviceGLoadingBinding

class AdNoviceGLoadingDialog(private val cancelable: Boolean = false) : BaseDialog<DialogAdNoviceGLoadingBinding>() {
    override fun getDialogTag(): String = StringLookup.lookup("", "")


    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.0f
    override fun isAnalyticsEnabled(): Boolean = false

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
        SoundPlayer.play(R.raw.loading_sound)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdNoviceGLoadingBinding = DialogAdNoviceGLoadingBinding.inflate(requireContext().getSystemService(StringLookup.lookup("", "")) as LayoutInflater, container, false)

    val handler by lazy { ProgressHandler() }

    /**
     * Bound to the main looper so handleMessage can change the binding's views; it ignores
     * msg.what and treats every message as one tick.
     */
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            if (getBinding().progressBar.progress < 100) {
                //Increasing the progress of progress bar by 1
                getBinding().progressBar.progress+=1
            }else{
                //Resetting the progress of progress bar and letting the dialog be cancelled.
                getBinding().progressBar.progress = 0
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }

            //Repeating the progress after 30ms
            this.sendEmptyMessageDelayed(1, 30)
        }
    }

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
            // Any exception from the remove or from show is caught and dropped, so a failed show
            // gives no dialog and no error.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
