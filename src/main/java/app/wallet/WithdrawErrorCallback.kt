/*
 * Reports a failed withdrawal with its error code and the wallet item concerned.
 */
package app.wallet

/**
 * 提现接口反馈
 */
interface WithdrawErrorCallback {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData)
}
