/*
 * Runs a wallet screen's withdrawal and reward-ad flow by overriding hooks of BaseWalletFragment.
 * Entering the flow either schedules a withdrawal dialog after one second or, when canDrawTask
 * holds, may request a pinned widget and then triggers a native ad. Showing a reward ad checks an
 * open flag first. Logged-in users then get a loading dialog and an interstitial load, whose
 * listener shows the ad in binding.adContainer. Logged-out users get a WeChat login retention
 * dialog instead. The nested listeners keep a fragment reference and share the loadingDialog field
 * through showLoading and dismissLoading.
 */
package com.b.w.mobile.ui.core.wallet

import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import E8bbbbbE773.RewardBus.postToBus
import app.config.ActivityHandler
import ad.banner.DialogShow.showDialog as showInManager
import app.error.AdError as ApiResponse
import RenreLia.TimingReporter
import app.reward.hub.TaskHub
import Eddd844Ed9d.UserSession
import app.tasks.AdRecord
import app.text.Notifier
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.databinding.FragmentWalletBDesignBinding
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemindDialog
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemitDialog
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog

@Keep
class DWalletFragment : BaseWalletFragment<FragmentWalletBDesignBinding>(FragmentWalletBDesignBinding::inflate) {
    companion object {
        /**
         * Held in the companion, so every instance shares it; showLoading calls it only when no
         * dialog is currently held.
         */
        val noviceAdLoadingDialogFactory: () -> NoviceAdLoadingDialog = { NoviceAdLoadingDialog() }
    }

    /**
     * Non-null only between showLoading and dismissLoading. It is cleared on ad load, on timeout
     * and when the reward event is reported.
     */
    private var loadingDialog: NoviceAdLoadingDialog? = null

    private fun showLoading() {
        // A second showLoading without a dismiss in between reuses the same instance and calls
        // show on it again.
        if (loadingDialog == null) {
            loadingDialog = noviceAdLoadingDialogFactory()
        }
        loadingDialog?.show(childFragmentManager, StringLookup.lookup("", ""))
    }

    private fun dismissLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss still closes the dialog after the host's state is saved,
            // which matters for ad callbacks arriving late. Clearing the field lets the next
            // showLoading build a new dialog.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * The empty body means this screen sets up nothing in this hook.
     */
    protected override fun setupBackPressedCallback() {}

    protected override fun setupBannerAd() {
        binding.adContainer.configureInterstitial(USER_C_INTERSTITIAL_AD_KEY)
    }

    protected override fun setupTaskCompletionObservers() {
        // Starts an interstitial load as soon as observers are set up. No loading dialog is shown
        // here, so the listener's dismissLoading does nothing on this path.
        TaskHub.loadInterstitialAd(StringLookup.lookup("", ""), this, WalletAdLoadListener(this))
    }

    /**
     * Builds the reward dialog for coinNum and passes it to showInManager with the activity's
     * fragment manager given twice.
     */
    private fun showCoinDialog(coinNum: Int) {
        task {
            val patternDialog = createRewardDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            showInManager("", "", manager, "", "", patternDialog, manager)
        }
    }

    protected override fun triggerNativeAdAndShowCoinDialog() {
        // Clears TaskHub's drawer-ad cooled-down flag before the request is validated and the
        // event reported.
        TaskHub.isDrawerAdCooledDown = false

        validateRequest(
            "",
            "",
            StringLookup.lookup(
                "",
                ""
            ),
            "",
            "natien",
            ResultStore.TaskDataSnapshot.TaskWeaklyHistory_SIZE,
            "",
            "",
            ""
        )
        TimingReporter.reportEvent(StringLookup.lookup("", ""))
    }

    protected override fun enterFlow() {
        // When canDrawTask is false, mUiHandle shows the withdrawal dialog 1000 ms later and no ad
        // is triggered.
        if (!canDrawTask) {
            mUiHandle.postDelayed({ showWithdrawFlowDialog() }, 1000L)
        } else {
            // The widget is requested only when the retention trigger returns true and the switch
            // is off. triggerNativeAd runs either way.
            if (TaskHub.triggerRetentionDialog(isForeground = true) && !WalletManager.isSwitchEnabled()) {
                requestPinWidget()
            }
            triggerNativeAd()
        }
    }

    private fun showWithdrawFlowDialog() {
        task {
            // A day count below 7, for example 3, shows only the remind dialog. From day 7 on,
            // login state picks the remit dialog or the WeChat empower dialog.
            if (UserSession.getDayCount() < 7) {
                val allWithDrawRemindDialog = AllWithDrawRemindDialog()
                // Its handler requests the pinned widget on attach unless the switch is enabled.
                allWithDrawRemindDialog.activityHandler = RemindActivityHandler(this@DWalletFragment)
                allWithDrawRemindDialog.show(
                    requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
                return@task
            }
            if (UserSession.isLoggedIn()) {
                val allWithDrawRemitDialog = AllWithDrawRemitDialog()
                allWithDrawRemitDialog.show(
                    requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
            } else {
                val wechatEmpowerDialog = WechatEmpowerDialog()
                wechatEmpowerDialog.empowerListener = EmpowerClickListener(wechatEmpowerDialog)
                wechatEmpowerDialog.show(
                    requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
            }
        }
    }

    protected override fun showRewardAd() {
        // Unless forceBAdOpen is set or isOpenDrawerAd returns true, this falls back to the same
        // one-second delayed withdrawal dialog as enterFlow.
        if (!WalletManager.flagConfig.forceBAdOpen && !TaskHub.isOpenDrawerAd(
                StringLookup.lookup(
                    "",
                    ""
                )
            )
        ) {
            mUiHandle.postDelayed({ showWithdrawFlowDialog() }, 1000L)
            return
        }
        if (UserSession.isLoggedIn()) {
            task {
                // The loading dialog goes up before the load, so WalletAdLoadListener can close it
                // on success or timeout.
                showLoading()
                TaskHub.loadInterstitialAd(
                    StringLookup.lookup("", ""),
                    this@DWalletFragment,
                    WalletAdLoadListener(this@DWalletFragment)
                )
            }
        } else {
            task {
                val wechatLoginRetentionDialog = WechatLoginRetentionDialog()
                wechatLoginRetentionDialog.optionListener =
                    RetentionOptionListener(this@DWalletFragment, wechatLoginRetentionDialog)
                wechatLoginRetentionDialog.show(
                    requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
            }
        }
    }

    class RemindActivityHandler(private val fragment: DWalletFragment) : ActivityHandler {
        /**
         * The annotation marks this method as needing API level 26 or above.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun attachToActivity(activity: FragmentActivity) {
            if (!WalletManager.isSwitchEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }

    class RetentionOptionListener(
        private val fragment: DWalletFragment,
        private val dialog: WechatLoginRetentionDialog,
    ) : WechatLoginRetentionDialog.OptionListener {
        override fun confirm() {
            // The host activity must be a BaseActivity, or the cast throws ClassCastException.
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // Turns on the feature flag and refreshes progress so the screen reflects it before
            // the dialog closes.
            WalletManager.enableFeatureFlag()
            fragment.refreshProgress()
            dialog.dismissAllowingStateLoss()
        }
    }

    class EmpowerClickListener(private val dialog: WechatEmpowerDialog) :
        WechatEmpowerDialog.OnEmpowerClickListener {
        override fun onEmpower() {
            // The event is reported before the auth request is sent.
            TimingReporter.reportEvent(StringLookup.lookup("", ""))
            val wechatLoginHelper = WechatLoginHelper
            val baseActivity = dialog.requireActivity() as BaseActivity
            wechatLoginHelper.sendAuthRequest(baseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class WalletAdLoadListener(private val fragment: DWalletFragment) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: Ad) {
            // The loading dialog is dismissed before the ad is shown into the fragment's
            // container, with AdEventHandler receiving its callbacks.
            fragment.dismissLoading()
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                AdEventHandler(fragment)
            )
        }

        /**
         * On timeout the user gets a toast through Notifier and the loading dialog is dismissed;
         * no retry happens here.
         */
        override fun onTimeout() {
            Notifier.sendMessage(
                "",
                "",
                ToastUtils
            )
            fragment.dismissLoading()
        }

        class AdEventHandler(private val fragment: DWalletFragment) : AdEventListener {
            override fun onAdImpression() {
            }

            /**
             * This only notifies the user, because onAdLoaded has already dismissed the loading
             * dialog by the time the ad shows.
             */
            override fun onAdError(adError: ApiResponse) {
                Notifier.sendMessage(
                    "",
                    "",
                    ToastUtils
                )
            }

            override fun onAdClicked() {
            }

            /**
             * This callback settles the reward from the ad's identifiers: it validates, shows a
             * hint, starts a task and posts to the bus.
             */
            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                validateRequest(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )
                // This is a no-op when onAdLoaded already cleared the dialog, but it covers any
                // dialog shown since then.
                fragment.dismissLoading()
                fragment.showHint(StringLookup.lookup("", ""))
                // Packs six of the reported fields into the record; requestId is used only in
                // validateRequest above.
                val withName = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                TaskHub.startTask(StringLookup.lookup("", ""), withName)
                // Posts a fresh EmptyMarker, keyed by its class name, to the application-scoped
                // FlowBusCore view model with 0L as the final argument.
                postToBus(
                    "",
                    "",
                    EmptyMarker::class.java.name,
                    ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java),
                    EmptyMarker::class.java.name,
                    EmptyMarker(),
                    0L
                )
            }
        }
    }
}
