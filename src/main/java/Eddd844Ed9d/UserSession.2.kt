package Eddd844Ed9d

import ads.AdManager
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import api.buildApiRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.log.LogSink as Logger
import network.createRequestFlow
import network.toKType
import app.storage.LocalStore as MMKVPlus
import tracking.ActionTracker

/**
 * 用户会话 - 管理当前登录用户信息
 * 包含用户信息更新、退出登录、用户等级管理等功能
 */
object UserSession {

    // region 用户状态管理 - 用户信息的状态管理和回调处理

    /**
     * 用户信息响应数据收集器 - 处理用户信息请求的响应数据
     * @param userInfoCallback 用户信息回调接口，用于通知操作结果
     */
    class UserInfoCollector(private val userInfoCallback: UserInfoCallback?) : FlowCollector<Response.CommonResponse> {
            
            /**
             * 处理用户信息响应数据
             * @param value 服务器返回的响应数据
             */
            override suspend fun emit(value: Response.CommonResponse) {
                handleUserInfoResponse(value)
            }
            
            /**
             * 处理用户信息响应结果
             * @param response 服务器返回的响应数据，包含用户信息或错误信息
             */
            private fun handleUserInfoResponse(response: Response.CommonResponse) {
                if (response.code == 200) {
                    Logger.info(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", ""))

                    MMKVPlus.instance.putBytes(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", ""), response.data.value.toByteArray())

                    userInfoFlow.value = GetUinfo.GetUserInfoResp.parseFrom(response.data.value.toByteArray())

                    userInfoCallback?.onSuccess(userInfoFlow.value!!)
                } else {
                    Logger.info(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", ""))
                    userInfoCallback?.onFailure()
                }
            }
        }

    /**
     * 营销风险响应数据收集器 - 处理营销风险检查响应
     */
    private object MarketingResponseCollector : FlowCollector<Response.CommonResponse> {
            
            /**
             * 处理营销风险检查响应数据
             * @param value 服务器返回的响应数据
             */
            override suspend fun emit(value: Response.CommonResponse) {
                handleMarketingResponse(value)
            }
            
            /**
             * 处理营销风险检查响应结果
             * @param response 服务器返回的响应数据，包含营销风险检查结果
             */
            private fun handleMarketingResponse(response: Response.CommonResponse) {
                if (response.code == 200) {
                    val marketingRiskResponse = GetMarketingRisk.GetMarketingResp.parseFrom(response.data.value.toByteArray())
                }
            }
        }

    // endregion

    // region 用户操作 - 用户信息更新、退出登录等操作

    /**
     * 更新用户信息（不使用回调）
     */
    fun updateUserInfo() {
        updateUserInfoCallback(null)
    }

    /**
     * 更新用户信息（支持自定义回调）
     * @param callback 用户信息更新结果回调
     */
    fun updateUserInfoCallback(callback: UserInfoCallback?) {
        if (!isLoggedIn()) {
            callback?.onFailure()
            return
        }
        if (TypeNet.isNetworkConnected()) {
            CoroutineScope(Dispatchers.IO).launch {
                val url = updater.url3("", "")
                val request = buildApiRequestBody.buildApiRequest(url, UInfoData.getUinfoReq())
                val responseClass = Response.CommonResponse::class.java
                createRequestFlow<Response.CommonResponse>("", "", toKType(responseClass), request, toKType(responseClass)).catch(UserInfoErrorHandler(callback)).collect(UserInfoCollector(callback))
            }
        }
    }

    /**
     * 用户信息错误处理器 - 处理用户信息请求过程中的错误
     * @param userInfoCallback 用户信息回调接口
     * @return 错误处理的闭包函数
     */
    private fun UserInfoErrorHandler(userInfoCallback: UserInfoCallback?): suspend FlowCollector<Response.CommonResponse>.(Throwable) -> Unit = {
        userInfoCallback?.onFailure()
    }

    /**
     * 记录用户进度 - 记录用户完成任务的状态
     */
    fun userProgressRecord() {
        if (!isLoggedIn()) {
            return
        }
        if (TypeNet.isNetworkConnected()) {
            MMKVPlus.instance.putInt("onFinish", MMKVPlus.instance.getInt(Constant.KEY_FINISH_TASK_COUNT, 0))
            CoroutineScope(Dispatchers.IO).launch {
                val url = updater.url3("", "")
                val request = buildApiRequestBody.buildApiRequest(url, FinishTaskData.getUinfoReq())
                val responseClass = Response.CommonResponse::class.java
                createRequestFlow<Response.CommonResponse>("", "", toKType(responseClass), request, toKType(responseClass)).catch { e ->
                    Logger.warn("onFinish" + e)
                }.collect()
            }
        }
    }

    /**
     * 退出登录 - 清除用户登录状态和相关数据
     */
    fun loginOut() {
        MMKVPlus.instance.remove(Constant.KEY_IS_LOGGED_IN)
        MMKVPlus.instance.remove(Constant.KEY_USER_INFO)

        CleanupChecker.verify("", "").forEach { MMKVPlus.instance.remove(it) }
    }

    /**
     * 发送营销风险信息
     * @param body 营销风险请求数据
     */
    suspend fun sendMarketingRisk(body: GetMarketingRisk.GetMarketingReq) {
        coroutineScope {
            val url = KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", "")
            val request = buildApiRequestBody.buildApiRequest(url, body)
            val responseClass = Response.CommonResponse::class.java
            val responseType = toKType(responseClass)
            createRequestFlow<Response.CommonResponse>("", "", responseType, request, responseType).catch { }.collect(MarketingResponseCollector)
        }
    }

    // endregion

    // region 数据存储 - 用户数据的本地存储管理

    /**
     * 更新用户等级
     * @param onResult 获取等级成功后的回调，参数为用户等级
     */
    suspend fun updateUserLevel(onResult: (Int) -> Unit) {
        if (!isLoggedIn()) return
        val body = El.GetEcpmLevelReq.newBuilder().apply { setUinfoUid(getUserInfoUid()); setUinfoToken(getUserInfoToken()) }.build()
        coroutineScope {
            val url = KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", "")
            val request = buildApiRequestBody.buildApiRequest(url, body)
            val responseClass = Response.CommonResponse::class.java
            val responseType = toKType(responseClass)
            createRequestFlow<Response.CommonResponse>("", "", responseType, request, responseType).catch { e -> Logger.warn(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", "") + e) }.collect { response ->
                if (response.code == 200) {
                    ActionTracker.timedAction(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", ""))
                    val ecpmLevelResponse = El.GetEcpmLevelResp.parseFrom(response.data.value.toByteArray())
                    MMKVPlus.instance.putInt(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", ""), ecpmLevelResponse.level)
                    levelFlow.value = ecpmLevelResponse.level
                    Logger.info(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", "") + ecpmLevelResponse.level)
                    AdManager.getInstanceLazy().releaseAds()
                    onResult(ecpmLevelResponse.level)

                } else {
                    Logger.error(KKzz1z980zz.AAs9ssss181_2.A1nAn313nnn("", "") + response.msg)
                }
            }
        }
    }



    // endregion
}
