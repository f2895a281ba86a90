package com.b.w.mobile.ui.core.dialog.luckydraw

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cash.CashStatus
import app.status.ResultCallback
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * State of the lucky-draw wheel: the nine cells (cash in cents) and the cell being highlighted.
 * A draw runs the highlight round the wheel and stops on the cell that holds the drawn amount.
 */
class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {

    // Distinct cells: the adapter finds a cell's position by its value
    val rewards = MutableStateFlow(List(CELLS) { CashStatus((it + 1) * 100, false) })

    val wheelOrder = MutableStateFlow(-1)

    fun startDraw(amount: Int, callback: ResultCallback) {
        val target = Random.nextInt(CELLS)
        viewModelScope.launch {
            val steps = CELLS * ROUNDS + target
            for (step in 0..steps) {
                wheelOrder.value = step % CELLS
                delay(60L + 240L * step / steps)
            }
            val others = (1 until 100).shuffled().map { it * 10 }
            rewards.value = List(CELLS) { i ->
                if (i == target) CashStatus(amount, true) else CashStatus(others[i], false)
            }
            callback.onComplete()
        }
    }

    private companion object {
        const val CELLS = 9
        const val ROUNDS = 3
    }
}
