/*
 * Delivers a withdrawal outcome code together with the WithdrawItem it belongs to.
 */
package app.wallet

interface WithdrawResultListener {

    fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem)
}
