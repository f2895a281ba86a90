/*
 * Reports a failure as a withdraw error code plus a message string.
 */
package app.wallet

// 错误回调
interface ErrorCallback {
    fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
