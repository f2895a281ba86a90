/*
 * Shows a reward dialog that, each time its views are set up, takes the next reward from a stored
 * index, advances that index, adds the reward to points and displays the amount received, the
 * returned total and what remains below 10000. It also configures an embedded ad view, pauses it
 * along with the dialog, and reports an event before closing.
 */
package com.b.w.mobile.ui.core.hundred

import app.ad.report.StringLookup as AAs9ssss181_2
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogHundredUpBinding
import app.signin.SignInManager
import app.storage.LocalStore
import RenreLia.TimingReporter as EventReporter

/**
 * 百元上车弹窗
 */
class HundredUpDialog : BaseDialog<DialogHundredUpBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): HundredUpDialog {
            return HundredUpDialog()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHundredUpBinding {
        // Passing false returns the inflated view without adding it to container.
        return DialogHundredUpBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return AAs9ssss181_2.A1nAn313nnn("", "")
    }

    override fun initViews() {
        // 读取奖励索引
        val prefs = LocalStore.getInstance()
        // The index defaults to 1 when nothing is stored, so a first showing reads reward 1 and
        // stores 2; the index advances on every setup, before points are added.
        val rewardIndex = prefs.getInt(
            AAs9ssss181_2.A1nAn313nnn("", ""), 1)

        // 获取奖励金额
        val amount = SignInManager.getReward(rewardIndex) * 1L

        // 更新奖励索引
        LocalStore.getInstance().putInt(AAs9ssss181_2.A1nAn313nnn("", ""), rewardIndex + 1)

        // 显示已领取金额（高亮数字）
        val previousAmount = SignInManager.formatMoney(amount)
        val previousText = String.format(AAs9ssss181_2.A1nAn313nnn("", ""), previousAmount)
        // highlightText gets the full sentence plus the formatted amount inside it, to be coloured
        // with amount_highlight.
        binding.tvReceived.text = SignInManager.highlightText(
            requireContext(),
            R.color.amount_highlight,
            previousText,
            previousAmount
        )

        // The returned value is used as the running total: it is shown in tvAmount and is the
        // basis for the remaining amount.
        val actualAmount = SignInManager.addPoints(amount)
        binding.tvAmount.text = SignInManager.formatMoney(actualAmount)

        // 显示剩余金额（高亮数字）
        val remaining = 10000L - actualAmount
        // Remaining is 10000 minus the total, e.g. a total of 9200 leaves 800; a total above 10000
        // gives a negative value.
        val remainingAmount = SignInManager.formatMoney(remaining)
        val remainText = String.format(AAs9ssss181_2.A1nAn313nnn("", ""), remainingAmount)
        binding.tvRemaining.text = SignInManager.highlightText(
            requireContext(),
            R.color.remaining_highlight,
            remainText,
            remainingAmount
        )

        // 显示广告
        binding.adView.setPlacementId(AAs9ssss181_2.A1nAn313nnn("", ""))
        binding.adView.setScene(AAs9ssss181_2.A1nAn313nnn("", ""))

        // 关闭按钮
        binding.ivClose.setOnClickListener {
            EventReporter.report(AAs9ssss181_2.A1nAn313nnn("", ""))
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the dialog's pause to the ad view.
        binding.adView.pause()
    }
}
