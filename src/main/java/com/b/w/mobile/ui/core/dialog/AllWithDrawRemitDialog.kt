/*
 * Shows a withdraw-all dialog that picks the user's rate tier from a JSON tier list in LocalStore
 * by comparing UserSession.clickCount with each tier's requiredCount. It then shows the cash
 * balance, converted and scaled by that tier's percentage and truncated to two decimals. The remit
 * button checks that amount against a minimum, then asks WalletManager to withdraw everything.
 * WithdrawResultListener handles every outcome: on SUCCESS it reports timing, shows the message,
 * resets the click count, posts an EmptyMarker on the bus and dismisses; any other code reports,
 * shows the message and dismisses.
 */
package com.b.w.mobile.ui.core.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogAllWithdrawRemitBinding
import E8bbbbbE773.RewardBus.postToBus
import app.reward.hub.TaskHub as ExchangeRate
import app.text.scaleValue as convertAmount
import app.text.Notifier.sendMessage as showTip
import app.text.Notifier
import RenreLia.TimingReporter
import Eddd844Ed9d.UserSession
import app.storage.LocalStore
import app.ad.report.StringLookup.lookup
import app.ad.PrefixedIntAppender
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.ErrorCallback
import app.wallet.JsonItemParser
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import java.math.BigDecimal

class AllWithDrawRemitDialog : BaseDialog<DialogAllWithdrawRemitBinding>() {

    // 提现金额
    var withdrawAmount: BigDecimal? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAllWithdrawRemitBinding {
        return DialogAllWithdrawRemitBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return lookup("", "")
    }

    override fun initViews() {
        // 根据等级换算美金计算提现额度
        val local = LocalStore.getDefault()
        val listStr = local.getString(lookup("", ""), "")
        val items = JsonItemParser.parseItems(listStr)
        if (items?.items != null) {
            val count = UserSession.clickCount // 拿到自己当前的次数
            // A middle tier matches only if count is at least its requiredCount and below the next
            // tier's, and the last tier has no upper bound. With requiredCounts 0, 10, 50, a count
            // of 12 matches only the second tier and a count of 60 only the last.
            for ((index, rateTier) in items.items.withIndex()) {
                if (index == items.items.size - 1) { // 最后一项
                    if (count >= rateTier.requiredCount) { // 最后一个
                        // 走到这里的就是该等级和对应的比例
                        val cashAmount = WalletManager.cashAmountFlow.value.toFloat()
                        val convertedAmount = ExchangeRate.convertAmount(cashAmount)
                        // Rate is a percentage: a rate of 80 and a converted amount of 1.259 give
                        // 1.0072.
                        val remitAmount = rateTier.rate.toDouble() * convertedAmount / 100
                        // ROUND_DOWN truncates toward zero, so 1.0072 becomes 1.00 and 0.999
                        // becomes 0.99.
                        withdrawAmount = BigDecimal(remitAmount).setScale(2, BigDecimal.ROUND_DOWN)
                        binding.amountText.text = "$withdrawAmount"
                        val builder = StringBuilder()
                        builder.append(lookup("", ""))
                        PrefixedIntAppender.append(builder, rateTier.level, "", "")
                        // The label is the looked-up prefix and the level, followed by the rate
                        // and a percent sign.
                        binding.levelText.text = builder.append(rateTier.rate).append('%').toString()
                    }
                } else {
                    if (count >= rateTier.requiredCount // 当前点击次数大于等于次数 并且
                        && count < items.items[index + 1].requiredCount /*小于下一个次数*/
                    ) {
                        // 走到这里的就是该等级和对应的比例
                        val cashAmount = WalletManager.cashAmountFlow.value.toFloat()
                        val convertedAmount = ExchangeRate.convertAmount(cashAmount)
                        val remitAmount = rateTier.rate.toDouble() * convertedAmount / 100
                        withdrawAmount = BigDecimal(remitAmount).setScale(2, BigDecimal.ROUND_DOWN)
                        binding.amountText.text = "$withdrawAmount"
                        val builder = StringBuilder()
                        builder.append(lookup("", ""))
                        PrefixedIntAppender.append(builder, rateTier.level, "", "")
                        binding.levelText.text = builder.append(rateTier.rate).append('%').toString()
                    }
                }
            }
        }

        // 立即汇出
        binding.remitButton.setOnClickListener {
            // 用户提允许的最小额度
            val minRemitAmount = 0.1
            withdrawAmount?.let {
                // The comparison is done in float, so an amount of 0.09 shows a tip and stops the
                // click before any withdrawal is requested.
                if (it.toFloat() < minRemitAmount) {
                    showTip("", "", ToastUtils)
                    return@setOnClickListener
                }
            }
            // 开始提现
            WalletManager.requestWithdrawAll(WithdrawResultListener(this@AllWithDrawRemitDialog))
        }

        // 关闭窗口
        binding.closeButton.setOnClickListener {
            // Unlike dismiss(), this does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        // 分级视图激励比
        binding.levelRatioText.text = Html.fromHtml(lookup("", ""))
        binding.levelRatioText.setOnClickListener { // 等级
            // Dismisses this dialog first, so the level-ratio dialog replaces it instead of
            // stacking on top of it.
            dismissAllowingStateLoss()
            AllWithDrawLevelRatioDialog()
                .show(requireActivity().supportFragmentManager, lookup("", ""))
        }
    }

    /**
     * Keeps a reference to the dialog so it can be dismissed once the asynchronous withdrawal
     * result arrives.
     */
    class WithdrawResultListener(
        private val dialog: AllWithDrawRemitDialog
    ) : ErrorCallback {
        override fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String) {

            when (withdrawErrorCode) {
                WithdrawErrorCode.SUCCESS -> { // 提现成功
                    TimingReporter.report(lookup("", ""))

                    Notifier.sendMessage(msg)
                    // 重置点击次数
                    UserSession.clearClickCount()
                    // Posts an EmptyMarker through the application-scoped FlowBusCore, keyed by
                    // the marker's class name, so other observers learn that the withdrawal
                    // succeeded.
                    val event = EmptyMarker()
                    val core = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
                    val name = EmptyMarker::class.java.name
                    postToBus("", "", name, core, name, event, 0L)
                    dialog.dismissAllowingStateLoss()
                }
                else -> {
                    // Every non-success code takes this same path.
                    TimingReporter.report(lookup("", ""))

                    Notifier.sendMessage(msg)
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
