/*
 * Turns each emitted list of strings into formatted marquee lines and restarts the wallet screen's
 * flipper with a fresh adapter.
 */
package com.b.w.mobile.ui.core.wallet

import app.marquee.MarqueeAdapter
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class MarqueeItemsCollector(private val activity: WalletActivityV2) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) = collectMarqueeItems(value)

    private suspend fun collectMarqueeItems(items: List<String>) {
        val marqueeAdapter = MarqueeAdapter<String>(activity)
        // Each line gets its own random number from 10 to 30 inclusive, drawn again on every
        // emission.
        marqueeAdapter.setItems(items.map { activity.getString(R.string.C9C915lllll, (10..30).random(), it) })
        activity.binding.flipper.setAdapter(marqueeAdapter)
        activity.binding.flipper.startFlipping()
    }

}
