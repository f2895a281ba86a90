/*
 * Builds the fragment through newInstance so the reward is passed in its arguments Bundle, which
 * the system keeps when it recreates the fragment.
 */
package com.b.w.mob.ui.brivelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import com.b.w.mob.ui.brivelin.databinding.DialogTaskReceivedBinding
import com.b.w.mobile.ui.core.BaseDialog
import kotlinx.coroutines.delay

class TaskReceivedDialog : BaseDialog<DialogTaskReceivedBinding>() {

    companion object {

        fun newInstance(reward: Int): TaskReceivedDialog {
            return TaskReceivedDialog().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putInt(StringLookup.decode("", ""), reward)
                }
            }
        }
    }

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun getDimAmount() = 0f

    override fun getHeight(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_height).toInt()
    }

    override fun getWidth(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.dialog_width).toInt()
    }

    override fun initViews() {
        // getInt falls back to 0 when the Bundle has no entry under the decoded key.
        val reward = arguments?.getInt(StringLookup.decode("", ""), 0)
        binding.rewardText.text = reward.toString()
        // Close automatically a short while after the dialog is shown
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // dismissAllowingStateLoss does not throw if the fragment state has already been saved
            // when the delay ends, which plain dismiss would.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTaskReceivedBinding {
        return DialogTaskReceivedBinding.inflate(inflater, container, false)
    }
}
