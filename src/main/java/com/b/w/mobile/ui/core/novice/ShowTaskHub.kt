package com.b.w.mobile.ui.core.novice

import app.reward.hub.TaskHub

// ── Show the task hub ────────────────────────────────────────────────────────
fun showTaskHub() {
    TaskHub.updateDialog(true, false, null)
}
