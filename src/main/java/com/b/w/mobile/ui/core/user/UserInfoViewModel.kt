/*
 * Holds a fixed four-entry menu and runs account deletion for the user held in UserSession.
 * deleteAccount builds a protobuf request from common parameters and the session openid, signs it,
 * and sends it on viewModelScope. The payload of the CommonResponse reply is parsed and published
 * through accountDelState, which stays null until then.
 */
package com.b.w.mobile.ui.core.user

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.ad.report.StringLookup as LookupStrings
import app.address.RequestFlows
import app.address.TypeTokens
import app.api.ApiRequestSigner
import app.api.CommonParams
import common.FunctionItem as BiddingWrapper
import Eddd844Ed9d.UserSession
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UserInfoViewModel(application: Application) : BaseViewModel(application) {

    // Menu entries: title string, icon drawable and item id
    val defaultMenuItems by lazy {
        listOf(
            BiddingWrapper(R.string.C78nn9Cnnn, R.drawable.Hm9mmmHm679, 1),
            BiddingWrapper(R.string.C375x8xxxxC, R.drawable.Hll965llH7l, 2),
            BiddingWrapper(R.string.C719rr9rrCr, R.drawable.HllHll146l9, 3),
            BiddingWrapper(R.string.C148nnnnCn7, R.drawable.Hll260lH8ll, 4)
        )
    }

    /**
     * Seeded from the lazy list, so the first access to menuItems builds defaultMenuItems.
     */
    val menuItems = MutableStateFlow(defaultMenuItems)

    val accountDelState = MutableStateFlow<AccountDel.AccountDelResp?>(null)
    /**
     * The request is built before launching, so the openid is read when deleteAccount is called,
     * not when the coroutine runs.
     */
    fun deleteAccount() {
        val req = AccountDel.AccountDelReq.newBuilder()
            .setCommon(CommonParams.buildCommon())
            .setOpenid(UserSession.userInfoFlow.value?.openid)
            .build()

        // The coroutine is cancelled with the ViewModel, which leaves accountDelState unchanged.
        viewModelScope.launch {
            val signedReq = ApiRequestSigner.buildSignedRequest(LookupStrings.lookup("", ""), req)
            // The response arrives wrapped in a CommonResponse; its payload holds the AccountDelResp
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            RequestFlows.createRequestFlow(
                "",
                "",
                responseType,
                signedReq,
                responseType
            )
                .catch {}
                .collect { result ->
                    val data = AccountDel.AccountDelResp.parseFrom(result.data.value)
                    // Each result replaces the previous one, so observers see only the latest
                    // response.
                    accountDelState.value = data
                }
        }
    }
}
