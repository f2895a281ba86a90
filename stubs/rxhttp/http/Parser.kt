// Stand-in for the RxHttp request layer (a library no registry here serves): the type a response is
// read as. String and ByteArray are read as they come; other types go through the request's converter
// (protobuf messages through ProtoConverter when the request has none).
package http

import convert.ProtoConverter
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response

class Parser<T>(val type: Type) {

    @Suppress("UNCHECKED_CAST")
    fun parse(response: Response, converter: Converter?): T {
        if (!response.isSuccessful) throw HttpStatusException(response.code, response.message)
        val body = response.body ?: throw IOException("empty response body")
        return when (type) {
            String::class.java -> body.string() as T
            ByteArray::class.java -> body.bytes() as T
            else -> (converter ?: ProtoConverter(null)).fromBody(body, type)
        }
    }
}

class HttpStatusException(val code: Int, message: String) : IOException("HTTP $code $message")
