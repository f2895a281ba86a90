/*
 * Collects adCountFlow and discards each value, suspending while the flow keeps emitting.
 */
package app.wallet

suspend fun collectAdCount() {
    WalletManager.walletManager.adCountFlow.collect {
    }
}
