/*
 * Reacts to the guide overlay closing by reporting a timed event and showing a novice reward
 * dialog through the fragment's child manager. When that dialog reports its activity, it may show
 * a second reward dialog, depending on the stored channel key.
 */
package com.b.w.mob.ui.home.normal

import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.createNoviceRewardDialog as createBaseDialog
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.readChannelKey
import com.binioter.guideview.GuideBuilder
import app.config.ActivityHandler
import ad.banner.DialogShow as RpDialogShow
import ad.banner.DialogShow.showDialog
import app.ad.report.StringLookup
import RenreLia.TimingReporter

/**
 * 引导层关闭后展示弹层的监听器
 */
private class GuideDismissListener(
    private val fragment: ChargeHomeFragment
) : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() { /* no-op */ }
    override fun onDismiss() {
        TimingReporter.reportTimedEvent(StringLookup.decode("", ""))
        val dialog = createBaseDialog()
        dialog.setOnDismissListener(object : ActivityHandler {
            override fun attachToActivity(activity: FragmentActivity) {
                val cacheChannel = readChannelKey()
                // The second dialog is shown only when the cached channel key differs from the
                // looked-up value.
                if (cacheChannel != StringLookup.decode("", "")) {
                    val rewardDialog = createRewardDialog(StringLookup.decode("", ""))
                    val manager = dialog.requireActivity().supportFragmentManager
                    RpDialogShow.show("", "", manager, "", "", rewardDialog, manager)
                }
            }
        })
        // Going through the child fragment manager ties the first dialog to this fragment's
        // lifecycle.
        val manager = fragment.childFragmentManager
        showDialog("", "", manager, "", "", dialog, manager)
    }
}
