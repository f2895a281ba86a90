/*
 * Builds a signed request body and sends it on a coroutine scoped to the process lifecycle,
 * handing the parsed result to a callback or to the error notifier. The body is assembled by
 * buildBaseParams from fixed fields plus the caller's entries, and sign then hashes it. The
 * signature must be computed before it is inserted, and only then is the request built by request.
 */
package app.api

import config.ConfigName as ApiNameAnnotation
import androidx.lifecycle.ProcessLifecycleOwner
import app.ad.report.StringLookup
import app.address.RequestFlows
import app.address.ScopeProvider
import app.address.TypeTokens as TypeHelper
import app.callbacks.AppCallbacks
import http.ApiService
import http.ApiRequest as Request
import app.json.TimeSync
import app.markers.TrackingFacade
import app.text.Notifier
import app.util.AppContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8

/**
 * 负责构建并执行纯净的后端请求。
 */
object PureApiClient {

    // URL
    @JvmField
    @ApiNameAnnotation(name = "TestPureUrl")
    val testPureUrl: String = StringLookup.lookup("", "")

    @JvmField
    @ApiNameAnnotation(name = "PureUrl")
    val pureUrl: String = StringLookup.lookup("", "")

    // 其他
    @JvmField
    val appKey: String = StringLookup.lookup("", "")

    @JvmField
    val configKey: String = StringLookup.lookup("", "")

    @JvmField
    val configName: String = StringLookup.lookup("", "")

    @JvmField
    val configTag: String = StringLookup.lookup("", "")

    @JvmField
    val configCode: String = StringLookup.lookup("", "")

    @JvmField
    val configMode: String = StringLookup.lookup("", "")

    @JvmField
    val configLabel: String = StringLookup.lookup("", "")

    @JvmField
    val configChannel: String = StringLookup.lookup("", "")

    @JvmField
    val signSalt: String = StringLookup.lookup("", "")

    /**
     * Prepended to the string that sign hashes, and also sent as one of the base parameters.
     */
    @JvmField
    val signPrefix: String = StringLookup.lookup("", "")

    /**
     * 发起纯净请求，成功时回调响应数据，否则提示错误信息。
     */
    fun fetch(onResponse: (Place?) -> Unit) {
        val body = buildBaseParams(
            mutableMapOf<String, Any>().apply { put(StringLookup.lookup("", ""), "") },
        )
        // The signature is computed over the finished body before it is added, so it never covers
        // itself.
        body[StringLookup.lookup("", "")] = sign(body)
        val owner = ProcessLifecycleOwner.get()
        ScopeProvider.scopeOf("", "", owner, owner).launch {
            val apiRequest = request(StringLookup.lookup("", ""), body)
            val parser = TypeHelper.parserOf(String::class.java)
            RequestFlows.asFlow("", "", parser, apiRequest, parser)
                .catch { }
                .collect { cfg ->
                    val response = parseListing(cfg)
                    // Only an id of 200 counts as success; a null parse result or any other id
                    // shows the error, with a null title when nothing was parsed.
                    if (response != null && response.id == 200) {
                        onResponse(response.place)
                    } else {
                        Notifier.showError(response?.title)
                    }
                }
        }
    }

    /**
     * Keys are sorted by natural string order and two keys are skipped; for example {b=2, a=1}
     * gives "a=1&b=2&", and the trailing '&' is cut to "a=1&b=2". If no pair is appended,
     * substring(0, -1) throws. A missing looked-up value is concatenated as "null". The result is
     * lowercase MD5 hex.
     */
    fun sign(pureRequestBody: LinkedHashMap<String, Any>): String {
        val builder = StringBuilder()
        pureRequestBody.toSortedMap().forEach { (key, value) ->
            if (key != StringLookup.lookup("", "") && key != StringLookup.lookup("", "")) {
                builder.append(key).append('=').append(value).append('&')
            }
        }
        val raw = signPrefix + builder.substring(0, builder.length - 1) +
            pureRequestBody[StringLookup.lookup("", "")] + signSalt
        return raw.encodeUtf8().md5().hex()
    }

    /**
     * Caller params are added last, so they replace base entries with the same key. The map keeps
     * insertion order.
     */
    fun buildBaseParams(params: Map<String, Any>): LinkedHashMap<String, Any> {
        return linkedMapOf<String, Any>(
            StringLookup.lookup("", "") to signPrefix,
            StringLookup.lookup("", "") to (TimeSync.currentTimeMillis() / 1000),
            StringLookup.lookup("", "") to run {
                TrackingFacade.analyzer().environment()
                val packageOverride = AppCallbacks.overridePackageName()
                // 包名先取出，覆盖值为空时使用
                val packageName = AppContext.context!!.packageName
                // The override wins whenever it is non-null.
                packageOverride ?: packageName
            },
            StringLookup.lookup("", "") to AppContext.context!!.packageName,
            StringLookup.lookup("", "") to AppContext.context!!.packageManager.getPackageInfo(
                AppContext.context!!.packageName,
                0,
            ).versionCode,
        ).apply { putAll(params) }
    }

    /**
     * Builds a request for the given api and attaches the params as its body.
     */
    fun request(api: String, params: Map<String, Any>): Request {
        return ApiService.newRequest(api).build()
            .putBody(params)
    }
}
