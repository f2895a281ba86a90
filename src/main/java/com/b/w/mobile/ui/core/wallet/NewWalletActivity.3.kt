/*
 * Runs a withdrawal that is gated behind a rewarded ad. The callback from createAdLoader shows a
 * loaded ad in the activity's ad container and attaches an AdRewardListener. Earning the reward
 * starts a WithdrawManager withdrawal for the item at the view model's selectedIndex.
 * WithdrawResultCallback then shows a success dialog and may broadcast refresh events. A failure
 * at any stage (ad load, ad display, bad index or withdraw error) ends the flow by hiding the
 * loading indicator and showing a failure notice.
 */
package com.b.w.mobile.ui.core.wallet

import app.ads2.Ad as AdFlyweight
import ads.RequestValidator as AdReporter
import ad.RewardAdListener
import app.error.AdError
import app.ads4.TimeoutListener as AdLoadCallback
import app.config.ConfigManager as AppConfig
import ad.banner.DialogShow as DialogLauncher
import event.BalanceUpdateEvent
import app.log.LogSink as Logger
import app.text.Notifier as FailureNotice
import app.ad.report.StringLookup as StringDecoder
import util.AmountFormatter
import util.MessageUtil
import app.wallet.EmptyMarker as WalletRefreshEvent
import app.wallet.WithdrawResultListener as WithdrawCallback
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem as WithdrawItemData
import withdraw.WithdrawManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.DialogFactory
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import android.widget.FrameLayout

class NewWalletActivity : FragmentActivity() {

    /**
     * Only onAdError and onRewarded do any work here; onAdShown and onAdClosed are left empty.
     */
    inner class AdRewardListener : RewardAdListener {

        override fun onAdShown() {

        }

        /**
         * If the ad cannot be shown, no withdrawal is attempted and the flow stops here.
         */
        override fun onAdError(adError: AdError) {
            hideLoading()
            FailureNotice.show("", "", MessageUtil)
        }

        override fun onAdClosed() {

        }

        override fun onRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // The reward is reported with the ad's uuid, adId and requestId before any withdrawal
            // starts.
            AdReporter.report(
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
            Logger.info(StringDecoder.decode("", ""))


            // The selected index must be below the item count before it is used to index the list.
            // For example, with 3 items an index of 3 goes to the else branch instead of throwing.
            if (currentWalletModel().selectedIndex < walletViewModel().withdrawItems.size) {
                // On this path loading stays visible until WithdrawResultCallback receives the
                // outcome.
                WithdrawManager.withdraw(
                    walletViewModel().withdrawItems[walletViewModel().selectedIndex],
                    WithdrawResultCallback()
                )
            }else{
                Logger.warn(StringDecoder.decode("", ""))
                hideLoading()
                FailureNotice.show("", "", MessageUtil)
            }
        }

        /**
         * Receives the outcome of the withdrawal that onRewarded started.
         */
        inner class WithdrawResultCallback : WithdrawCallback {
            override fun onWithdrawResult(
                withdrawErrorCode: WithdrawErrorCode,
                withdrawItemData: WithdrawItemData
            ) {
                Logger.warn(StringDecoder.decode("", ""))
                // Only SUCCESS counts as a successful withdrawal; every other error code takes the
                // failure branch.
                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                    hideLoading()
                    val activity: FragmentActivity? = this@NewWalletActivity
                    if (activity != null) {
                        // The dialog shows the raw amount divided by the configured amount unit.
                        // For example, an amount of 5000 with a unit of 1000 is displayed as 5.
                        val dialog: BaseDialog = DialogFactory.createWithdrawSuccessDialog(
                            AmountFormatter.format(
                                withdrawItemData.amount
                                        / AppConfig.current().amountUnit(),
                                1
                            ).toString()
                        )
                        val supportFragmentManager = activity.supportFragmentManager
                        val manager: FragmentManager = supportFragmentManager
                        DialogLauncher.show(
                            "",
                            "", supportFragmentManager,
                            "", "", dialog,
                            manager
                        )
                    }
                    // This reads the selected item from the view model again, at result time
                    // rather than at reward time. The extra refresh runs only when that item's
                    // refreshAfterWithdraw flag is set.
                    if (walletViewModel().withdrawItems[walletViewModel().selectedIndex].refreshAfterWithdraw) {

                        // Manager state is refreshed first, then two events are posted on the
                        // application-scope FlowBusCore, each keyed by its class name, so other
                        // screens can update their balance and wallet views.
                        WithdrawManager.refreshState()
                        // Notify listeners on the application-wide flow bus
                        val balanceEvent = BalanceUpdateEvent("", 0)
                        val provider = ApplicationScopeViewModelProvider
                        val core = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                        val name = BalanceUpdateEvent::class.java.name
                        core.postEvent(name, balanceEvent, 0L)
                        val refreshEvent = WalletRefreshEvent()
                        val core1 = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                        val name1 = WalletRefreshEvent::class.java.name
                        core1.postEvent(name1, refreshEvent, 0L)
                    }

                } else {
                    Logger.warn(StringDecoder.decode("", ""))
                    hideLoading()
                    FailureNotice.show("", "", MessageUtil)
                }
            }
        }

    }

    /**
     * Builds the load callback for the rewarded ad. A load failure ends the flow, and a successful
     * load immediately shows the ad with a fresh AdRewardListener.
     */
    fun createAdLoader(): AdLoadCallback =
        object : AdLoadCallback {

            override fun onAdLoadFailed() {
                Logger.debug(StringDecoder.decode("", ""))
                hideLoading()
                FailureNotice.show("", "", MessageUtil)
            }

            override fun onAdLoaded(
                adFlyweight: AdFlyweight
            ) {
                Logger.debug(StringDecoder.decode("", ""))
                val activity = this@NewWalletActivity
                // The ad is rendered into the adContainer view from this activity's view binding.
                val layout: FrameLayout = activity.viewBinding().adContainer

                adFlyweight.show(
                    activity,
                    layout,
                    AdRewardListener()
                )
            }
        }

}
