package com.b.w.mobile.ui.core.wallet

/** Keys the wallet screens post on the bus. */
object Constants {
    /** Flag of the FlagWrapper the New wallet page posts once a random-rate coin update is closed. */
    const val KEY_WITHDRAW_TASK_COMPLETED = "withdraw_task_completed"
}
