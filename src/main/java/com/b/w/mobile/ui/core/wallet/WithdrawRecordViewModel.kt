/*
 * Requests one page of the current user's withdrawal records and publishes them in a state flow
 * for observers. loadPage builds the request from common params, the session openid and the fixed
 * page size, posts it in viewModelScope, unpacks the CommonResponse data bytes as a
 * WithdrawalRecordResp and stores its list.
 */
package com.b.w.mobile.ui.core.wallet

import android.app.Application
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import app.api.ApiRequestSigner as ApiService
import app.api.CommonParams
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.address.RequestFlows as RequestFlowFactory
import app.address.TypeTokens as TypeHelper
import app.ad.report.StringLookup
import Eddd844Ed9d.UserSession

class WithdrawRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays null until a response arrives; each response replaces the whole list rather than
     * appending, so loading page 2 discards page 1.
     */
    val withdrawRecords: MutableStateFlow<List<WithdrawalRecord>?> = MutableStateFlow(null)

    val pageSize = 50

    /**
     * Each call launches its own coroutine, so overlapping calls write in completion order and the
     * last to finish wins.
     */
    fun loadPage(page: Int) {
        val req = WithdrawalRecordReq.newBuilder()
            .setCommon(CommonParams.commonInfo())
            .setOpenid(UserSession.userInfoFlow.value?.openid ?: "")
            .setPageNum(page)
            .setPageSize(pageSize)
            .build()
        viewModelScope.launch {
            val call = ApiService.postSigned(StringLookup.decode("", ""), req)
            val responseType = TypeHelper.typeOf(CommonResponse::class.java)
            // Failed requests are ignored; the records keep their previous value.
            RequestFlowFactory.create("", "", responseType, call, responseType)
                .catch { }
                .collect { resp ->
                    val parsed = WithdrawalRecordResp.parseFrom((resp as CommonResponse).data.value)
                    val newRecords = parsed.listList
                    withdrawRecords.value = newRecords
                }
        }
    }
}
