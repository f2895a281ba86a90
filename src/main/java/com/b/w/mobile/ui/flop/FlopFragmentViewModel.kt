/*
 * Keeps a counter and an on/off flag as state flows, each seeded from LocalStore when built and
 * written back on every change. The counter's key joins a prefix with a string formatted from
 * TimeSync's elapsed milliseconds; missing entries default to 30 and true.
 */
package com.b.w.mobile.ui.flop

import android.app.Application
import app.json.TimeSync
import com.b.w.mobile.ui.core.BaseViewModel
import util.formatDayKey as formatElapsedTime
import kotlinx.coroutines.flow.MutableStateFlow
import app.storage.LocalStore
import app.ad.report.StringLookup

class FlopFragmentViewModel(application: Application) : BaseViewModel(application) {
    val maxRetries: Int = 5

    private val keyPrefix: String = StringLookup.decode("", "")

    private val enabledKey: String = StringLookup.decode("", "")

    /**
     * Read once at construction; after that it changes only through decrementRemaining.
     */
    private val _remainingAttempts: MutableStateFlow<Int> = MutableStateFlow(
        LocalStore.getInstance().getInt(
            keyPrefix + formatElapsedTime(elapsedMs =TimeSync.getElapsedMillis()),
            30
        )
    )

    val remainingAttempts: MutableStateFlow<Int>
        get() = _remainingAttempts

    fun setEnabled(enabled: Boolean) {
        _enabled.value = enabled
        LocalStore.getInstance().putBoolean(enabledKey, enabled)
    }

    private val _enabled: MutableStateFlow<Boolean> = MutableStateFlow(
        LocalStore.getInstance().getBoolean(enabledKey, true)
    )
    val enabled: MutableStateFlow<Boolean>
        get() = _enabled

    fun decrementRemaining() {
        // The key is rebuilt at call time rather than reused from construction, so the write goes
        // under the key for the current elapsed time.
        _remainingAttempts.value = _remainingAttempts.value - 1
        LocalStore.getInstance().putInt(
            keyPrefix + formatElapsedTime(elapsedMs = TimeSync.getElapsedMillis()),
            _remainingAttempts.value
        )
    }
}
