package com.b.w.mobile.ui.core.wallet

import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector
import util.roundFloat

/**
 * 硬币数量收集器
 */
class CoinTextCollector(private val activity: WalletActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        showCoinAmount(value)
    }

    private suspend fun showCoinAmount(coinCount: Int) {
        activity.binding.coinText.text = coinCount.toString()
        val bonusAmount = coinCount / 10000f // 转换为金额
        val formattedAmount = roundFloat(bonusAmount, 2)
        activity.binding.cashText.text = activity.getString(R.string.wallet_cash_format, formattedAmount.toString())
    }
}
