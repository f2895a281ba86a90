/*
 * Posts the request through ApiClient, wraps it in a flow typed as Response.CommonResponse, and
 * sends each collected response or upstream error to the callback, suspending until the flow ends.
 */
package Eddd844Ed9d

import app.address.RequestFlows as ResponseFlows
import app.address.TypeTokens as ResponseTypes
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.catch
import app.api.ApiRequestSigner as ApiClient
import app.ad.report.decode

// Requests the user's info and hands the result or the failure to the callback.
suspend fun fetchUserInfo(
    body: GetUinfo.GetUserInfoReq,
    userInfoCallback: UserInfoCallback
) {
    "".decode("").let { path ->
        val request = ApiClient.post(path, body)
        // One token, built from the CommonResponse class, is passed to both type slots of
        // ResponseFlows.create.
        val responseType = ResponseTypes.of(Response.CommonResponse::class.java)
        // Because catch comes before collect, upstream errors go to onUserInfoError, but an
        // exception thrown inside onUserInfoReceived is not caught here and propagates out of
        // fetchUserInfo.
        ResponseFlows.create("", "", responseType, request, responseType)
            .catch { e -> userInfoCallback.onUserInfoError(e) }
            .collect { response -> userInfoCallback.onUserInfoReceived(response) }
    }
}
