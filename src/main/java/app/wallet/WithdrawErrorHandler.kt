/*
 * Maps any thrown error to a FAILED onError call with a looked-up message, ignoring the throwable
 * itself.
 */
package app.wallet

import app.ad.report.StringLookup

internal class WithdrawErrorHandler(
    private val withdrawCallback: ErrorCallback?,
) {
    suspend fun handle(e: Throwable) {
        withdrawCallback?.onError(
            WithdrawErrorCode.FAILED,
            StringLookup.lookup("", "")
        )
    }
}
