/*
 * Shows a short task-progress message and closes itself after a delay. newInstance stores the
 * remaining count and the reward in the arguments bundle. initViews reads them back with keys that
 * must match those in newInstance, chooses either the finished text or the remaining-count text,
 * and schedules the dismissal.
 */
package com.b.w.mob.ui.brivelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import com.b.w.mob.ui.brivelin.databinding.DialogTaskConductBinding
import com.b.w.mobile.ui.core.BaseDialog
import kotlinx.coroutines.delay

class TaskConductDialog :
    BaseDialog<DialogTaskConductBinding>() {

    companion object {
        fun newInstance(remainingTimes: Int, reward: Int): TaskConductDialog {
            return TaskConductDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringLookup.decode("", ""), remainingTimes)
                    putInt(StringLookup.decode("", ""), reward)
                }
            }
        }
    }

    override fun getWidth(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.task_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.task_dialog_height).toInt()
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun initViews() {
        // With no arguments bundle both values are null, so the zero check below fails and the
        // remaining-count text is shown. A bundle that lacks a key yields the default 0 instead.
        val remainingTimes = arguments?.getInt(StringLookup.decode("", ""), 0)
        val reward = arguments?.getInt(StringLookup.decode("", ""), 0)
        // For example, newInstance(0, 50) gives the finished text with 50, while newInstance(3,
        // 50) gives the remaining text with 3 and 50.
        if (remainingTimes == 0) {
            binding.messageView.text = getString(R.string.task_conduct_finished, reward)
        } else {
            binding.messageView.text =
                getString(R.string.task_conduct_remaining, remainingTimes, reward)
        }
        // Closes itself shortly after being shown
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // launchWhenResumed holds this coroutine while the dialog is not resumed. Allowing
            // state loss means a dismissal after the host has saved its state does not throw.
            dismissAllowingStateLoss()
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTaskConductBinding {
        return DialogTaskConductBinding.inflate(inflater, container, false)
    }

}
