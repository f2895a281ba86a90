/*
 * Collector that accepts String emissions and discards each one.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

internal object StringSink : FlowCollector<String> {
    private suspend fun handleString(str: String) {
        // Emitted values are ignored.
    }

    override suspend fun emit(value: String) {
        handleString(value)
    }
}
