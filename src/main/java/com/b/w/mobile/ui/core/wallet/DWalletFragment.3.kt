package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import adbanner.AdManager
import adevents.AdEventListener
import ads.RequestValidator.validateRequest
import ads.AdError
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.readChannelKey
import device.info.ScreenUtils
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.config.ActivityHandler
import app.tasks.AdRecord
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import app.reward.task.TaskRewardParams
import app.text.Notifier.sendMessage
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.wechat.login.WechatLoginHelper
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener

class DWalletFragment : Fragment() {

    class WithdrawResultCallback(
        private val fragment: DWalletFragment
    ) : WithdrawResultListener {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            TimingReporter.recordTimedEvent(StringLookup.lookup("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                fragment.callActivityHide()
                if (fragment.requireActivity() != null) {
                    val dialog = createWithdrawSuccessDialog(
                        (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                    )
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
                }
                val index: Int =
                    if (fragment.listAdapter.selectedPosition == -1) 0 else fragment.listAdapter.selectedPosition
                if (fragment.listAdapter.items[index].isNovice) {
                    WalletManager.resetAdCount()
                    val rewardParams = TaskRewardParams("", 0)
                    val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    busCore.emitEvent(TaskRewardParams::class.java.name, rewardParams, 0L)
                    val marker = EmptyMarker()
                    val markerBusCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    val markerName = EmptyMarker::class.java.name
                    postToBus("", "", markerName, markerBusCore, markerName, marker, 0L)
                }
            } else {
                TimingReporter.recordTimedEvent(StringLookup.lookup("", ""))
                fragment.callActivityHide()
                sendMessage("", "", ToastUtils)
            }
        }
    }

    class EmpowerDialogCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.EmpowerListener {
        override fun onEmpower() {
            TimingReporter.recordTimedAction(StringLookup.lookup("", ""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class BannerAdListener(
        private val fragment: DWalletFragment,
        private val activity: FragmentActivity
    ) : AdEventListener {
        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {
            fragment.dismissAdLoading()
            sendMessage("", "", ToastUtils)
        }

        override fun onAdClicked() {
            AdManager.getInstanceLazy().showBannerAd(
                1040,
                ScreenUtils.getScreenWidth(activity),
                fragment.resources.getDimension(R.dimen.wallet_banner_height).toInt()
            )
        }

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            fragment.showHintText(StringLookup.lookup("", ""))
            TaskHub.startTask(
                StringLookup.lookup("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val marker = EmptyMarker()
            val busCore = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            val markerName = EmptyMarker::class.java.name
            postToBus("", "", markerName, busCore, markerName, marker, 0L)
        }

    }

    class RetentionDialogCallback(
        private val dialog: BaseDialog<*>,
        private val fragment: DWalletFragment
    ) : ActivityHandler {
        override fun attachToActivity(activity: FragmentActivity) {
            if (WalletManager.getAdCount() < 5) {
                val retentionDialog = WechatLoginRetentionDialog().newInstance(2)
                retentionDialog.setListener(RetentionConfirmListener(fragment, retentionDialog))
                retentionDialog.show(
                    dialog.requireActivity().supportFragmentManager,
                    StringLookup.lookup("", "")
                )
            }
        }
    }

    class AdRewardListener(
        private val fragment: DWalletFragment,
        private val alreadyShownDialog: Boolean
    ) : AdEventListener {

        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {}

        override fun onAdClicked() {
            fragment.adLoadingDialog.dismissAllowingStateLoss()
        }

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            if (!alreadyShownDialog) {
                if (readChannelKey() != StringLookup.lookup("", "")) {
                    return
                }
                // Continue only when the first config's coin value is above the current limit
                val walletItem = WalletManager.getFirstWalletConfig()
                val coinAboveLimit = walletItem?.let {
                    (WalletManager.cashAmountFlow < it.coin)
                } == true
                if (!coinAboveLimit) {
                    return
                }
            }
            showAdProgressDialogOf(fragment)
        }
    }
}
