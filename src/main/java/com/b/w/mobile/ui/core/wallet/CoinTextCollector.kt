/*
 * Flow collector that writes each emitted coin count to the wallet's coin text. It also writes the
 * cash equivalent, at 10,000 coins per unit, to the cash text.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 硬币数量收集器
 */
class CoinTextCollector(private val activity: WalletActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        showCoinAmount(value)
    }

    private suspend fun showCoinAmount(coinCount: Int) {
        activity.binding.coinText.text = coinCount.toString()
        // For example, 12345 coins give 12345 / 10000f = 1.2345 before roundFloat(2).
        val bonusAmount = coinCount / 10000f // 转换为金额
        val formattedAmount = (bonusAmount).roundFloat(2)
        activity.binding.cashText.text = activity.getString(R.string.wallet_cash_format, formattedAmount.toString())
    }
}
