package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import adload.AdLoadCallback
import aderrors.AdError
import app.ads2.Ad
import app.ads2.AdEventListener
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.reward.task.TaskRewardParams
import app.text.Notifier as Navigator
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import tracking.ProgressTracker
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener as WalletWithdrawResultListener
import app.wechat.login.WechatLoginHelper

internal class NewWalletFragment {

    /**
     * 微信授权弹窗监听器
     */
    class EmpowerDialogListener(val empowerDialog: WechatEmpowerDialog) : WechatEmpowerDialog.EmpowerListener {

        override fun onEmpower() {
            ProgressTracker.recordStep(StringLookup.lookup("", ""))
            WechatLoginHelper.sendAuthRequest(this.empowerDialog.requireActivity() as BaseActivity)
            // 关闭当前弹窗
            this.empowerDialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            this.empowerDialog.dismissAllowingStateLoss()
        }
    }

    class AdLoader(val fragment: NewWalletFragment) : AdLoadCallback {

        override fun onAdLoaded(adFlyweight: Ad) {
            ProgressTracker.startTracking(StringLookup.lookup("", ""))
            adFlyweight.show(
                this.fragment.requireActivity(),
                this.fragment.binding.adContainer,
                AdListener(this.fragment)
            )
        }

        override fun onTimeout() {
            ProgressTracker.startTracking(StringLookup.lookup("", ""))
            this.fragment.callActivityHide()
            Navigator.sendMessage("", "", ToastUtils)
        }

        /**
         * 广告事件监听器
         */
        class AdListener(val fragment: NewWalletFragment) : AdEventListener {
            override fun onAdImpression() {
            }

            override fun onAdClicked() {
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
                ProgressTracker.updateTracking(StringLookup.lookup("", ""))
                if (this.fragment.adapter.position < this.fragment.listAdapter.items.size) {
                    WalletManager.requestWithdraw(
                        this.fragment.listAdapter.items[this.fragment.listAdapter.position],
                        WithdrawResultListener(this.fragment)
                    )
                } else {
                    ProgressTracker.finishTracking(StringLookup.lookup("", ""))
                    this.fragment.callActivityHide()
                    Navigator.sendMessage("", "", ToastUtils)
                }
            }

            override fun onAdError(adError: AdError) {
                this.fragment.callActivityHide()
                Navigator.sendMessage("", "", ToastUtils)
            }

            /**
             * 提现结果监听器
             *
             */
            class WithdrawResultListener(val fragment: NewWalletFragment) : WalletWithdrawResultListener {
                override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                    ProgressTracker.finishTracking(StringLookup.lookup("", ""))
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        this.fragment.callActivityHide()
                        this.fragment.activity?.let {
                            val dialog = createWithdrawSuccessDialog(
                                (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                            )
                            val manager = it.supportFragmentManager
                            showDialog("", "", manager, "", "", dialog, manager)
                        }

                        if (this.fragment.listAdapter.items[this.fragment.listAdapter.position].isFakeNovice) {
                            WalletManager.resetAdCount()
                            val rewardParams = TaskRewardParams("", 0)
                            val provider = ApplicationScopeViewModelProvider
                            val core = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                            val name = TaskRewardParams::class.java.name
                            core.postEvent(name, rewardParams, 0L)
                            val marker = EmptyMarker()
                            val markerCore = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                            val markerName = EmptyMarker::class.java.name
                            postToBus("", "", markerName, markerCore, markerName, marker, 0L)
                        }

                    } else {
                        ProgressTracker.finishTracking(StringLookup.lookup("", ""))
                        this.fragment.callActivityHide()
                        Navigator.sendMessage("", "", ToastUtils)
                    }
                }
            }
        }
    }
}
