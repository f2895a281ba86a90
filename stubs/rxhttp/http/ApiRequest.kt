// Stand-in for the RxHttp request layer (a library no registry here serves): one request, with its
// headers, body or parameters and converter, turned into an OkHttp call.
package http

import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

open class ApiRequest(val url: String, val method: String) {

    private val headers = LinkedHashMap<String, String>()
    private val params = LinkedHashMap<String, Any?>()
    private var jsonParams = false
    private var body: Any? = null

    var converter: Converter? = null
        private set

    fun withConverter(converter: Converter?): ApiRequest = apply { this.converter = converter }

    fun addHeader(name: String, value: String): ApiRequest = apply { headers[name] = value }

    /** The whole body: an object the converter writes (a protobuf message with ProtoConverter). */
    fun setBody(body: Any): ApiRequest = apply { this.body = body }

    /** Adds every entry of [map] to a JSON body. */
    fun putBody(map: Map<String, Any?>): ApiRequest = apply {
        params.putAll(map)
        jsonParams = true
    }

    /** Adds one parameter (a form field for POST, a query parameter for GET). */
    fun add(key: String, value: Any?): ApiRequest = apply { params[key] = value }

    fun prepare(): ApiRequest = this

    fun build(): ApiRequest = this

    fun buildRequest(): Request {
        val builder = Request.Builder()
        headers.forEach { (name, value) -> builder.addHeader(name, value) }
        if (method == "GET") {
            val httpUrl = url.toHttpUrl().newBuilder()
            params.forEach { (key, value) -> httpUrl.addQueryParameter(key, value?.toString()) }
            return builder.url(httpUrl.build()).get().build()
        }
        return builder.url(url).method(method, requestBody()).build()
    }

    private fun requestBody(): RequestBody {
        val content = body
        return when {
            content != null -> converter?.toBody(content)
                ?: content.toString().toRequestBody("text/plain; charset=utf-8".toMediaType())
            jsonParams -> JSONObject(params as Map<*, *>).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            else -> FormBody.Builder().apply {
                params.forEach { (key, value) -> add(key, value?.toString() ?: "") }
            }.build()
        }
    }

    fun newCall(): Call = HttpClient.client.newCall(buildRequest())
}
