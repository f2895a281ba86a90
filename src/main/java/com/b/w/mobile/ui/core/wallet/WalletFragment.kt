/*
 * Runs a wallet flow that shows an ad and then withdraws the selected item. When an ad loads,
 * AdLoadListenerImpl shows it in the binding's ad container. AdEventListenerImpl then submits the
 * selected adapter item to WalletManager, and WithdrawResultListenerImpl handles the outcome. The
 * shared loading dialog is dismissed on timeout, on ad error, on an out-of-range selection and on
 * either withdraw result. The listeners are inner classes so they can reach the fragment's
 * activity, binding and adapter.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import app.error.AdError
import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import RenreLia.TimingReporter as EventLogger
import androidx.fragment.app.viewModels
import com.b.w.mobile.R
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.text.Notifier
import app.reward.task.TaskRewardParams
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener

class WalletFragment : BaseFragment<FragmentWalletBinding>(R.layout.wallet_fragment) {
    /**
     * Scoped to the activity through viewModels, so the same instance outlives this fragment's
     * recreation and is shared with other fragments of that activity.
     */
    val adapter: WalletAdapter by viewModels(ownerProducer = { requireActivity() })

    /**
     * Lazy, so one Loading instance is built on first use and reused for every dismiss.
     */
    private val orderDialog by lazy {
        BaseDialog.Loading()
    }

    fun dismissLoading() {
        // Dismissing is skipped when the dialog isn't attached; dismissAllowingStateLoss lets a
        // late callback dismiss it even after the host has saved its state.
        if (orderDialog.isAdded) {
            orderDialog.dismissAllowingStateLoss()
        }
    }

    inner class AdLoadListenerImpl : AdLoadListener {
        override fun onAdLoaded(adFlyweight: Ad) {
            EventLogger.logAdLoad(StringLookup.lookup("", ""))

            // requireActivity throws if the fragment is detached by the time the ad loads.
            adFlyweight.show(requireActivity(), bindingOf().adContainer, AdEventListenerImpl())
        }

        /**
         * A timeout ends the flow with no ad shown and no withdraw requested.
         */
        override fun onTimeout() {
            EventLogger.logAdLoad(StringLookup.lookup("", ""))

            dismissLoading()

            Notifier.showToast("", "", ToastUtils)
        }
    }

    inner class AdEventListenerImpl : AdEventListener {
        override fun onAdImpression() {

        }

        /**
         * An ad error ends the flow before any withdraw request, so the loading dialog must be
         * closed here.
         */
        override fun onAdError(adError: AdError) {
            dismissLoading()

            Notifier.showToast("", "", ToastUtils)
        }

        override fun onAdClicked() {

        }

        /**
         * This callback, not onAdImpression or onAdClicked, is what triggers the withdraw.
         */
        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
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

            EventLogger.logAdReward(StringLookup.lookup("", ""))

            // withdraw the selected item once the ad has finished
            if (adapterOf().selectedIndex < adapter.items.size) {
                // The loading dialog stays up; WithdrawResultListenerImpl closes it when the
                // result arrives.
                WalletManager.requestWithdraw(
                    adapter.items[adapter.selectedIndex],
                    WithdrawResultListenerImpl()
                )
            } else {
                // A selection past the end of the item list sends no request.
                EventLogger.logWithdraw(StringLookup.lookup("", ""))

                dismissLoading()

                Notifier.showToast("", "", ToastUtils)
            }
        }
    }

    inner class WithdrawResultListenerImpl : WithdrawResultListener {
        override fun onWithdrawResult(
            withdrawErrorCode: WithdrawErrorCode,
            withdrawItemData: WithdrawItem
        ) {
            EventLogger.logWithdraw(StringLookup.lookup("", ""))

            // Only SUCCESS shows the dialog; every other code falls to the else branch.
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                dismissLoading()
                // With no activity attached, the success dialog is skipped, but the novice
                // handling below still runs.
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    val dialog = createWithdrawSuccessDialog(
                        (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                    )
                    val manager = fragmentActivity.supportFragmentManager
                    showDialog("", "", manager, "", "", dialog, manager)
                }
                // Checks the adapter's current selection, not the returned withdrawItemData.
                if (adapter.items[adapter.selectedIndex].isNovice) {
                    WalletManager.resetAdCount()
                    // Emits a TaskRewardParams keyed by its class name on the application-scoped
                    // FlowBusCore, then posts an EmptyMarker keyed by its own class name.
                    val rewardParams = TaskRewardParams("", 0)
                    val provider = ApplicationScopeViewModelProvider
                    val core = provider.getViewModel(FlowBusCore::class.java)
                    val name = TaskRewardParams::class.java.name
                    core.emit(name, rewardParams, 0L)
                    val marker = EmptyMarker()
                    val markerCore = provider.getViewModel(FlowBusCore::class.java)
                    val markerName = EmptyMarker::class.java.name
                    postToBus("", "", markerName, markerCore, markerName, marker, 0L)
                }
            } else {
                EventLogger.logWithdraw(StringLookup.lookup("", ""))
                dismissLoading()

                Notifier.showToast("", "", ToastUtils)
            }
        }
    }
}
