package com.b.w.mobile.ui.core.wallet

import helper.ActivityHelper
import RenreLia.TimingReporter
import E8bbbbbE773.RewardBus as RewardBusKt
import app.wechat.login.WechatLoginHelper
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator as RequestValidatorKt
import adload.AdLoadListener
import aderror.AdError
import app.text.Notifier as Diagnostics
import app.config.ActivityHandler
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.util.ToastUtils
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore

import android.os.Build

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NewWalletFragment : Fragment() {

    fun onTaskCompleted(taskCompletedMessage: TaskRewardParams) {
        lifecycleScope.launch {
            if (taskCompletedMessage.type == StringLookup.decode("", "")) {
                handleTaskCompleted(taskCompletedMessage.value)
            }
        }
    }

    private inner class ProgressCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoadingChanged(value)
        }

        private fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                ActivityHelper.applyColor(requireActivity(), -1)
            }
        }
    }

    private inner class AdListCollector : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            onItemsLoaded(value)
        }

        private fun onItemsLoaded(items: List<WithdrawItem>) {
            val sortedItems = items.sortedWith(ItemComparator())
            listAdapter.setItems(sortedItems, true)
            if (sortedItems.isNotEmpty()) {
                selectItem(sortedItems.first())
            }
        }

        inner class ItemComparator : Comparator<WithdrawItem> {
            override fun compare(
                a: WithdrawItem,
                b: WithdrawItem
            ): Int {
                return compareValues(a.weight, b.weight)
            }
        }
    }

    // Confirming starts the WeChat login from the dialog's activity; either action closes the dialog.
    private class WechatEmpowerCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.Callback {
        override fun onConfirm() {
            TimingReporter.track(StringLookup.decode("", ""))
            WechatLoginHelper.login(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    private class ActivityWechatEmpowerCallback(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.Callback {
        override fun onConfirm() {
            TimingReporter.track(StringLookup.decode("", ""))
            WechatLoginHelper.login(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    private inner class EmpowerActivityHandler : ActivityHandler {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun attachToActivity(activity: FragmentActivity) {
            if (!WalletManager.isSwitchEnabled()) {
                handleSwitchDisabled()
            }
        }
    }

    private inner class DeviceActiveListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: Ad) {
            dismissLoading()
            adFlyweight.show(
                requireActivity(),
                binding.adContainer,
                RewardAdListener()
            )
        }

        override fun onTimeout() {
            Diagnostics.sendMessage("", "", ToastUtils)
            dismissLoading()
        }
    }

    private inner class RewardAdListener : AdEventListener {
        override fun onAdImpression() {
        }

        override fun onAdError(adError: AdError) {
            Diagnostics.sendMessage("", "", ToastUtils)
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
            RequestValidatorKt.validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            dismissLoading()
            trackEvent(StringLookup.decode("", ""))

            TaskHub.startTask(
                StringLookup.decode("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )

            // Posts the reward event on the application-wide flow bus
            val event = EmptyMarker()
            val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            val name = EmptyMarker::class.java.name
            RewardBusKt.postEvent("", "", name, core, name, event, 0L)
        }
    }
}
