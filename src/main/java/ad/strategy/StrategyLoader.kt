/*
 * Fetches an ad strategy from a server, decodes it, passes it to SdkFacade and reports the outcome
 * through one of two callbacks. A request carrying common parameters is posted in a coroutine
 * scope tied to the process lifecycle, and the response is collected as a flow. A 200 code leads
 * to parse, decode, store and onSuccess; any other code or a thrown error leads to onFailed.
 */
package ad.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.address.ScopeProvider as LifecycleScopes
import app.address.RequestFlows as ResponseFlows
import app.address.TypeTokens
import app.log.LogSink as AppLog
import app.api.ApiRequestSigner as ApiClient
import app.api.CommonParams
import BriroVex.SdkFacade
import app.ad.report.StringLookup as StringCipher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object StrategyLoader {

    fun loadAdStrategy(
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        AppLog.log(StringCipher.decode("", ""))

        val request = AdSetting.GetAdStrategyRequest.newBuilder()
            .setCommon(CommonParams.build())
            .build()

        val owner = ProcessLifecycleOwner.get()

        // The work runs asynchronously, so loadAdStrategy returns before either callback fires.
        LifecycleScopes.scopeOf("", "", owner, owner).launch {
            val call = ApiClient.post(StringCipher.decode("", ""), request)
            val responseType = TypeTokens.typeOf(Response.CommonResponse::class.java)
            ResponseFlows.asFlow("", "", responseType, call, responseType)
                .onEach { common ->

                    if (common.code == 200) {
                        // 成功：解析策略并解码后保存
                        val strategy: String =
                            AdSetting.GetAdStrategyResponse.parseFrom(common.data.value).strategy
                        // SdkFacade gets the strategy only after decoding succeeds; an exception
                        // thrown while parsing or decoding skips onSuccess and reaches the catch
                        // below.
                        val toSet: String = ApiClient.decodePayload(strategy)

                        AppLog.log(StringCipher.decode("", "") + toSet)

                        SdkFacade.setStrategy(toSet)
                        onSuccess()

                    } else {
                        // 非 200：记录状态码后回调失败
                        AppLog.log(StringCipher.decode("", "") + common.code)
                        onFailed()
                    }
                }.catch {
                    AppLog.log(StringCipher.decode("", "") + it.message)
                    onFailed()
                }.collect()
        }
    }
}
