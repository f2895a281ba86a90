package Eddd844Ed9d

import api.ApiService
import api.CommonParams
import app.log.LogSink
import request.RequestFlows
import request.TypeUtils
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.log.LogSink as Logger

import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin.UserLoginReq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object UserSession {
    private val loggedInFlow = MutableStateFlow(false)

    private val scope = CoroutineScope(Dispatchers.IO)

    private class LoadResponseCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            if (value.getCode() == 200) {
                LocalStore.instance().put(StringLookup.lookup("", ""), true)
                val resp = LoadResp.parseFrom(value.getData().getValue().toByteArray())
                LogSink.log(StringLookup.lookup("", "") + resp)
                loggedInFlow.value = (resp.getLogined() == 1)
            } else {
                LogSink.log(StringLookup.lookup("", ""))
                LocalStore.instance().put(StringLookup.lookup("", ""), false)
            }
        }
    }

    fun login(body: UserLoginReq, loginCallback: LoginCallback?) {
        scope.launch {
            val al = ApiService.postSigned(StringLookup.lookup("", ""), body)
            RequestFlows.createRequestFlow<CommonResponse>(
                "",
                "",
                TypeUtils.toKType(CommonResponse::class.java),
                al,
                TypeUtils.toKType(CommonResponse::class.java)
            )
                .catch { e -> loginCallback?.onFailure() }
                .collect(object : FlowCollector<CommonResponse> {
                    override suspend fun emit(value: CommonResponse) {
                        if (value.getCode() == 200) {
                            Logger.log(StringLookup.lookup("", ""))
                            LocalStore.instance().put(StringLookup.lookup("", ""), true)
                            loggedInFlow.value = true
                            loginCallback?.onSuccess()
                        } else {
                            Logger.log(StringLookup.lookup("", "") + value.getCode())
                            loginCallback?.onFailure()
                        }
                    }
                })
        }
    }

    fun load(ecpm: Int) {
        scope.launch {
            val req = LoadReq.newBuilder().setCommon(CommonParams.create()).setEcpm(ecpm).build()
            val al = ApiService.postSigned(StringLookup.lookup("", ""), req)
            RequestFlows.createRequestFlow<CommonResponse>(
                "",
                "",
                TypeUtils.toKType(CommonResponse::class.java),
                al,
                TypeUtils.toKType(CommonResponse::class.java)
            )
                .catch { e ->
                    LocalStore.instance().put(StringLookup.lookup("", ""), false)
                }
                .collect(LoadResponseCollector())
        }
    }
}
