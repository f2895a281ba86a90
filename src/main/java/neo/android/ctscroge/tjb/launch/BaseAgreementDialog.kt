/*
 * Base for agreement dialogs with a width from a dimension resource and a wrapped height. Agree
 * and refuse report through TimingReporter, then push AgreedState or GuideState into the
 * activity-scoped LauncherViewModel. The link helpers report the click before opening the
 * agreement or privacy URL in WebActivity.
 */
package neo.android.ctscroge.tjb.launch

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.BaseDialog
import com.app.mobile.ui.core.launcher.LauncherState
import com.app.mobile.ui.core.launcher.LauncherViewModel
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.R
import RenreLia.TimingReporter
import app.ad.report.StringLookup

abstract class BaseAgreementDialog<VB : ViewBinding> : BaseDialog<VB>() {
    /**
     * Private here, so subclasses can change launch state only through onAgreeClicked and
     * onRefuseClicked.
     */
    private val launcherViewModel by activityViewModels<LauncherViewModel>()
    /**
     * getDimension returns pixels as a float, and toInt drops the fraction.
     */
    override fun getWidth(): Int = resources.getDimension(neo.android.ctscroge.tjb.R.dimen.base_dialog_width).toInt()

    // Wrap content
    override fun getHeight(): Int = -2

    open fun onAgreeClicked() {
        TimingReporter.report(StringLookup.decrypt("", ""))
        launcherViewModel.stateFlow.value = LauncherState.AgreedState
    }

    open fun onRefuseClicked() {
        TimingReporter.report(StringLookup.decrypt("", ""))
        launcherViewModel.stateFlow.value = LauncherState.GuideState
    }

    override fun getDialogTag(): String = StringLookup.decrypt("", "")

    fun openUserAgreement() {
        // The reported label starts with getDialogTag, so a subclass that overrides the tag also
        // changes these reports.
        TimingReporter.report(getDialogTag() + StringLookup.decrypt("", ""))
        WebActivity.open(requireContext(), getString(R.string.user_agreement_url))
    }

    fun openPrivacyPolicy() {
        TimingReporter.report(getDialogTag() + StringLookup.decrypt("", ""))
        WebActivity.open(requireContext(), getString(R.string.privacy_policy_url))
    }


}
