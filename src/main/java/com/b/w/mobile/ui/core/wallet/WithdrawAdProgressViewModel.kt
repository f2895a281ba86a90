package com.b.w.mobile.ui.core.wallet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the "watch videos to unlock the novice withdrawal" dialogs: the first tier's coin, the
 * reward videos watched so far and the number needed. Each dialog skin reads them under its own names.
 */
class WithdrawAdProgressViewModel : ViewModel() {
    val startCountFlow = MutableStateFlow(0)
    val countFlow = MutableStateFlow(0)
    val maxCountFlow = MutableStateFlow(5)

    val coinFlow get() = startCountFlow
    val progress get() = startCountFlow
    val startCount get() = startCountFlow

    val progressFlow get() = countFlow
    val count get() = countFlow
    val currentCount get() = countFlow

    val totalFlow get() = maxCountFlow
    val maxCount get() = maxCountFlow
    val totalCount get() = maxCountFlow
}
