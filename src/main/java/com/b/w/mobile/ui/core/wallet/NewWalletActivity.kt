package com.b.w.mobile.ui.core.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.ad.report.StringLookup
import app.config.ActivityHandler
import app.launch.BrandHelper
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.text.TextJoiner as Joiner
import app.text.Notifier
import app.text.RatioUtil
import text.Formatting.FormattedUpdateListener
import user.LoginCallback
import Eddd844Ed9d.UserSession
import app.util.ToastUtils
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wechat.login.WechatLoginHelper
import RenreLia.TimingReporter
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemindDialog
import com.b.w.mobile.ui.core.dialog.AllWithDrawRemitDialog
import kotlinx.coroutines.flow.FlowCollector

class NewWalletActivity {
    /**
     * 监听任务完成
     */
    class TaskCompletedAction(
        private val taskCompletedMessage: TaskRewardParams,
        private val activity: NewWalletActivity
    ) {
        fun invoke() {
            if (taskCompletedMessage.taskPosition == StringLookup.lookup("","")) {
                animateCoinsOf(activity, taskCompletedMessage.position)
            }
        }
    }
    /**
     * Shows the withdraw dialog that fits the user's state.
     */
    class ShowWithdrawDialogAction(private val activity: NewWalletActivity) {
        fun invoke() {
            if (UserSession.getDayCount() >= 7) {
                if (UserSession.isLoggedIn()) {
                    val allWithDrawRemitDialog =
                        AllWithDrawRemitDialog()
                    allWithDrawRemitDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
                } else {
                    val empowerDialog = WechatEmpowerDialog()
                    empowerDialog.setEmpowerListener(object : WechatEmpowerDialog.EmpowerListener {
                        override fun onEmpower() {
                            TimingReporter.reportEvent(StringLookup.lookup("",""))
                            WechatLoginHelper.sendAuthRequest(empowerDialog.requireActivity() as BaseActivity)
                            empowerDialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            empowerDialog.dismissAllowingStateLoss()
                        }
                    })
                    empowerDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
                }
            } else {
                val allWithRemindDialog =
                    AllWithDrawRemindDialog()
                allWithRemindDialog.activityHandler = object : ActivityHandler {
                    @RequiresApi(26)
                    override fun attachToActivity(fragmentActivity: FragmentActivity) {
                        if (!WalletManager.isSwitchEnabled()) {
                            activity.requestPinWidget()
                        }
                    }
                }
                allWithRemindDialog.show(activity.supportFragmentManager, StringLookup.lookup("",""))
            }
        }
    }

    class WechatEmpowerBindCallback(private val dialog: WechatEmpowerDialog) : WechatEmpowerDialog.EmpowerListener {
        override fun onEmpower() {
            TimingReporter.reportEvent(StringLookup.lookup("",""))
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class WithdrawDialogListener(private val activity: NewWalletActivity) : LoginCallback {
        override fun onCancel() {
        }

        override fun onDismiss() {
        }

        override fun onSuccess() {
            BrandHelper.startBrandSettings(activity, StringLookup.lookup("",""))
            Notifier.sendMessage("", "", ToastUtils)
        }

        override fun onFailure() {
            BrandHelper.startBrandSettings(activity, StringLookup.lookup("",""))
            Notifier.sendMessage("", "", ToastUtils)
        }
    }

    /**
     * 余额收集器
     */
    class BalanceAnimationCollector(private val activity: NewWalletActivity) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            updateBalanceText(value)
        }

        // update balance text with animation
        suspend fun updateBalanceText(value: Int) {
            if (activity.binding.balanceText.text.isEmpty()) {
                // text is empty, so set the value directly
                activity.binding.balanceText.text = "${value / TaskHub.getScale()}"
            } else {
                val tv = activity.binding.balanceText
                var startValue = tv.text.toString()
                if (startValue.contains(StringLookup.lookup("","")))
                    startValue = startValue.replace(
                        StringLookup.lookup("",""),
                        StringLookup.lookup("","")
                    )
                ValueAnimator.ofFloat(
                    startValue.toFloat(),
                    RatioUtil.getScaledAmount(TaskHub, value)
                ).setDuration(400).apply {
                    val toValue = Joiner.join("", "", StringBuilder(), "", "", 'f')
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(FormattedUpdateListener(tv, toValue))
                    start()
                }
            }
        }
    }

    class ItemsCollector(private val activity: NewWalletActivity) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            onItemsLoaded(value)
        }
        suspend fun onItemsLoaded(items: List<WithdrawItem>) {
            // sort items in ascending order
            val orderedItems = items.sortedBy { it.weight }
            getAdapterOf(activity).setItems(orderedItems, true)
            if (orderedItems.isNotEmpty())
                activity.selectItem(orderedItems.first())
        }
    }
}
