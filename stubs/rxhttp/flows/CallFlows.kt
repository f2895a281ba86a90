// Stand-in for RxHttp's coroutine extensions (a library no registry here serves): runs a request on
// OkHttp and emits its response, read as the type asked for; a failure ends the flow with the error.
package flows

import http.ApiRequest
import http.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun <T> ApiRequest.toFlow(parser: Parser<T>): Flow<T> = flow {
    newCall().execute().use { response -> emit(parser.parse(response, converter)) }
}.flowOn(Dispatchers.IO)

inline fun <reified T> ApiRequest.toFlow(): Flow<T> = toFlow(Parser<T>(T::class.java))
