/*
 * Sends a report of a watched reward ad to the server and relays the outcome to a caller-supplied
 * callback. reportAdEvent builds a protobuf request from the ad details, the common parameters and
 * the current user's openid. It then signs and posts that request inside the caller's coroutine
 * scope and collects the resulting flow. A 200 response is decoded into a coin amount; any other
 * code or any upstream error goes to the failure callback. The object's text fields are resolved
 * once through StringLookup when the object is first used.
 */
package app.reward.hub

import Eddd844Ed9d.UserSession
import androidx.core.app.proto.Response
import androidx.core.app.proto.ServerTask
import app.ad.report.StringLookup
import app.address.RequestFlows
import app.address.TypeTokens
import app.api.ApiRequestSigner
import app.api.CommonParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object RewardHub {
    @JvmField val sharedText01 = StringLookup.lookup("", "")
    @JvmField val sharedText02 = StringLookup.lookup("", "")
    @JvmField val sharedText03 = StringLookup.lookup("", "")
    @JvmField val sharedText04 = StringLookup.lookup("", "")
    @JvmField val sharedText05 = StringLookup.lookup("", "")
    @JvmField val sharedText06 = StringLookup.lookup("", "")
    @JvmField val sharedText07 = StringLookup.lookup("", "")
    @JvmField val sharedText08 = StringLookup.lookup("", "")
    @JvmField val sharedText09 = StringLookup.lookup("", "")
    @JvmField val sharedText10 = StringLookup.lookup("", "")
    @JvmField val sharedText11 = StringLookup.lookup("", "")
    @JvmField val sharedText12 = StringLookup.lookup("", "")
    @JvmField val sharedText13 = StringLookup.lookup("", "")
    @JvmField val sharedText14 = StringLookup.lookup("", "")
    @JvmField val sharedText15 = StringLookup.lookup("", "")
    @JvmField val sharedText16 = StringLookup.lookup("", "")
    @JvmField val sharedText17 = StringLookup.lookup("", "")
    @JvmField val sharedText18 = StringLookup.lookup("", "")
    @JvmField val sharedText19 = StringLookup.lookup("", "")
    @JvmField val sharedText20 = StringLookup.lookup("", "")
    @JvmField val sharedText21 = StringLookup.lookup("", "")
    @JvmField val sharedText22 = StringLookup.lookup("", "")
    @JvmField val sharedText23 = StringLookup.lookup("", "")
    @JvmField val sharedText24 = StringLookup.lookup("", "")
    @JvmField val sharedText25 = StringLookup.lookup("", "")
    @JvmField val sharedText26 = StringLookup.lookup("", "")
    @JvmField val sharedText27 = StringLookup.lookup("", "")
    @JvmField val sharedText28 = StringLookup.lookup("", "")
    @JvmField val sharedText29 = StringLookup.lookup("", "")

    /**
     * Reports a watched reward ad for [taskPosition] to the server; the coins it grants (or the
     * failure) come back to [callback] in [lifecycleScope].
     */
    fun reportAdEvent(
        uuid: String, taskPosition: String, slotId: Int, platformId: Int, adId: String, price: Long,
        adActivityTime: Long, callback: RewardCallback, lifecycleScope: CoroutineScope,
    ) {
        // When no user info has been published yet, the openid is sent as an empty string rather
        // than failing.
        val req = ServerTask.ReportTaskReq.newBuilder()
            .setCommon(CommonParams.build())
            .setOpenid(UserSession.userInfoFlow.value?.openid ?: "")
            .setTaskPosition(taskPosition)
            .setUuid(uuid).setSlotId(slotId).setPlatformId(platformId).setAdId(adId)
            .setPrice(price).setAdActivityTime(adActivityTime)
            .build()
        // Launching in the caller's scope means that cancelling that scope also cancels the
        // pending request and any callback.
        lifecycleScope.launch {
            // the endpoint's path is hidden like every other one of the API
            val request = ApiRequestSigner.postSigned(StringLookup.lookup("", ""), req)
            // The same CommonResponse token is passed as both type arguments of the flow.
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            // catch only intercepts errors raised upstream of it and reports them with code -1 and
            // the exception message, or an empty message. Code in the collect block runs after
            // catch.
            RequestFlows.createRequestFlow("", "", type, request, type)
                .catch { callback.getRewardFail(-1, it.message ?: "") }
                .collect { response ->
                    if (response.code == 200) {
                        // The payload bytes are parsed as ReportTaskResp, and its Int taskReward
                        // is widened to Long for the callback.
                        callback.getReward(ServerTask.ReportTaskResp.parseFrom(response.data.value).taskReward.toLong())
                    } else {
                        // Non-200 responses forward the server's own code and message unchanged.
                        callback.getRewardFail(response.code, response.msg)
                    }
                }
        }
    }
}
