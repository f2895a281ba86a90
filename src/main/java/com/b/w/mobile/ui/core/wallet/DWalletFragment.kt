package com.b.w.mobile.ui.core.wallet

import app.text.RatioUtil
import analytics.EventReporter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import Eff8410Efff.FormattedUpdateListener
import app.launch.BrandHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.ChannelConfig
import dialog.DialogListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.reward.hub.TaskHub
import helper.ActivityHelper as StatusBarUtils
import app.ad.report.StringLookup as StringDecoder
import app.reward.task.TaskRewardParams
import app.util.ToastUtils
import app.text.Notifier
import app.text.TextJoiner
import utils.scaleValue
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wechat.login.WechatLoginHelper

class DWalletFragment : Fragment() {

    fun onTaskCompleted(taskCompletedMessage: TaskRewardParams) {
        lifecycleScope.launch {
            // Only a completed task at the matching position shows its reward
            if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
                showTaskReward(taskCompletedMessage.reward)
            }
        }
    }

    class BalanceCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            with(fragment.bindingOf()) {



                if (balanceText.text.isEmpty()) {
                    balanceText.text = (value / TaskHub.getScale()).toString()
                } else {
                    animateBalance(balanceText, value)
                }
            }
        }

        // Animates from the currently shown balance to the new one
        private fun animateBalance(balanceText: AppCompatTextView, value: Int) {
            val currentText = balanceText.text.toString()
            val cleanedText =
                if (currentText.contains(StringDecoder.decode("", ""), ignoreCase = false))
                    currentText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ignoreCase = false)
                else currentText
            val from = cleanedText.toFloat()
            val to = RatioUtil.scaleValue(TaskHub, value.toFloat())

            val animator = ValueAnimator.ofFloat(from, to).setDuration(400)
            val format = TextJoiner.join("", "", StringBuilder(), "", "", 'f')
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                FormattedUpdateListener(
                    balanceText,
                    format
                )
            )
            animator.start()
        }
    }

    class StatusBarColorCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                StatusBarUtils.setStatusBarColor(
                    fragment.requireActivity(),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
            }
        }

    }

    class TransactionsLoadedCollector(
        private val fragment: DWalletFragment
    ) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            val sortedList = value.sortedWith(WeightComparator())
            fragment.listAdapterOf().updateItems(sortedList, true)
            val manager = WalletManager
            if (!manager.isTaskAEnabled()) return

            if (sortedList.isNotEmpty()) {
                fragment.selectDefaultItem(sortedList.first())
            }

            val key = ChannelConfig.readChannelKey()
            if (key != StringDecoder.decode("", "")) {
                manager.syncWalletState()
            }
        }
    }

    class WeightComparator : Comparator<WithdrawItem> {
        override fun compare(a: WithdrawItem, b: WithdrawItem): Int = compareValues(a.weight, b.weight)
    }

    class DialogActionHandler(
        private val fragment: DWalletFragment
    ) : DialogListener {
        override fun onPrimaryClick() {
            Notifier.sendMessage(
                "",
                "",
                ToastUtils
            )
            BrandHelper.startBrandSettings(fragment.requireActivity(), StringDecoder.decode("", ""))
            WalletManager.startWithdrawing()
        }

        override fun onSecondaryClick() {
            Notifier.sendMessage(
                "",
                "",
                ToastUtils
            )
            BrandHelper.startBrandSettings(fragment.requireActivity(), StringDecoder.decode("", ""))
            WalletManager.startWithdrawing()
        }

        override fun onCancel() {
            // no-op
        }

        override fun onDismiss() {
            // no-op
        }
    }

    // ===== WeChat Empower Dialog =====

    class EmpowerClickListener(
        private val dialog: WechatEmpowerDialog,
        private val fragment: DWalletFragment
    ) : WechatEmpowerDialog.OnEmpowerClickListener {

        override fun onEmpower() {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            val activity = dialog.requireActivity()
            WechatLoginHelper.sendAuthRequest(activity as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {

            dialog.dismissAllowingStateLoss()

            // Show retention dialog
            val retentionDialog = WechatLoginRetentionDialog().setType(1)
            retentionDialog.setListener(LoginRetentionListener(retentionDialog, fragment))
            val fm = dialog.requireActivity().supportFragmentManager
            retentionDialog.show(fm, StringDecoder.decode("", ""))
        }
    }

    class LoginRetentionListener(
        private val dialog: WechatLoginRetentionDialog,
        private val fragment: DWalletFragment
    ) : WechatLoginRetentionDialog.OptionListener {

        override fun confirm() {
            val activity = dialog.requireActivity()
            WechatLoginHelper.sendAuthRequest(activity as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.setLoadingStateOf(false)
            dialog.dismissAllowingStateLoss()
        }
    }

}
