/*
 * Posts the signed prepay-all request and reports its result through the optional ErrorCallback:
 * responses go to WithdrawAllResponseCollector, and thrown errors go to WithdrawErrorHandler.
 */
package app.wallet

import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import app.ad.report.StringLookup
import app.api.ApiRequestSigner
import app.address.RequestFlows
import app.address.TypeTokens
import kotlinx.coroutines.flow.catch

internal suspend fun prePayAllWithdraw(
    body: PrePayAll.PrePayAllReq,
    withdrawCallback: ErrorCallback?
) {
    val url = StringLookup.lookup("", "")
    val request = ApiRequestSigner.postSigned(
        url,
        body
    )
    val responseType = TypeTokens.typeOf(Response.CommonResponse::class.java)
    RequestFlows.createRequestFlow("", "", responseType, request, responseType)
        .catch {
            WithdrawErrorHandler(withdrawCallback).handle(it)
        }.collect(
            WithdrawAllResponseCollector(
                withdrawCallback
            )
        )
}
