/*
 * When attached to an activity, builds a reward dialog from a looked-up string and passes it to
 * the dialog launcher together with the fragment manager of the base dialog's host activity.
 */
package com.b.w.mob.ui.home

import androidx.fragment.app.FragmentActivity
import ad.banner.DialogShow as DialogLauncher
import app.config.ActivityHandler
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createRewardDialog

class DialogActivityHandler(private val baseDialog: BaseDialog<*>) : ActivityHandler {

    override fun attachToActivity(activity: FragmentActivity) {
        val dialog = createRewardDialog(StringLookup.lookup("", ""))
        // requireActivity throws if the base dialog is not currently attached to an activity.
        val supportFragmentManager =
            baseDialog.requireActivity().supportFragmentManager
        DialogLauncher.launch(
            "",
            "",
            supportFragmentManager,
            "",
            "",
            dialog,
            supportFragmentManager
        )
    }
}
