package com.b.w.mobile.ui.core.hundred

import app.signin.SignInManager

/** Whether today's cell of the 7-day calendar is still open: today lies within the 7 days and is not signed yet. */
fun SignInManager.canSignToday(): Boolean {
    val today = daysSince + 1
    return today in 1..7 && !signDays.contains(today)
}
