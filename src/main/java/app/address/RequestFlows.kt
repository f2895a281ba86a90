package app.address

import flows.toFlow
import http.ApiRequest
import http.Parser
import kotlinx.coroutines.flow.Flow

/**
 * Runs [request] and emits its response read as [type2]: the decompiled form of `request.toFlow<T>()`,
 * whose first type argument was null-checked under a hidden message (the blank pair).
 */
fun <T> createRequestFlow(key: String, value: String, type: Parser<T>, request: ApiRequest, type2: Parser<T>): Flow<T> =
    request.toFlow(type2)

object RequestFlows {
    @JvmStatic
    fun <T> createRequestFlow(key: String, value: String, type: Parser<T>, request: ApiRequest, type2: Parser<T>): Flow<T> =
        request.toFlow(type2)

    @JvmStatic
    fun <T> asFlow(key: String, value: String, type: Parser<T>, request: ApiRequest, type2: Parser<T>): Flow<T> =
        request.toFlow(type2)

    @JvmStatic
    fun <T> create(key: String, value: String, type: Parser<T>, request: ApiRequest, type2: Parser<T>): Flow<T> =
        request.toFlow(type2)

    @JvmStatic
    fun <T> toFlow(request: ApiRequest, type: Parser<T>): Flow<T> = request.toFlow(type)
}
