/*
 * Base for agreement dialogs that drive the launch flow: agreeing or refusing reports the click
 * through TimingReporter, then writes a new LauncherState into the activity-scoped
 * LauncherViewModel, which the hosting activity reacts to.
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

abstract class BaseAgreementArrestDialog<VB : ViewBinding> : BaseDialog<VB>() {

    /**
     * activityViewModels shares one LauncherViewModel with the activity and its other fragments,
     * so a state set here is seen by all of them.
     */
    val launcherViewModel by activityViewModels<LauncherViewModel>()

    open fun onAgreeClicked() {
        TimingReporter.report(StringLookup.decrypt("", ""))
        launcherViewModel.stateFlow.value = LauncherState.AgreedState
    }

    open fun onRefuseClicked() {
        TimingReporter.report(StringLookup.decrypt("", ""))
        // Refusing here sets ErrorState, while BaseAgreementDialog sets GuideState.
        launcherViewModel.stateFlow.value = LauncherState.ErrorState
    }

    override fun getDialogTag(): String = StringLookup.decrypt("", "")

    fun openUserAgreement() {
        WebActivity.open(requireContext(), getString(R.string.user_agreement_url))
    }

    fun openPrivacyPolicy() {
        WebActivity.open(requireContext(), getString(R.string.privacy_policy_url))
    }
}
