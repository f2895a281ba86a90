/*
 * Callback invoked with one non-null WithdrawItem per call.
 */
package app.wallet

interface WithdrawCallback {
    fun onWithdraw(
        withdrawItemData: WithdrawItem,
    )
}
