// Stand-in for the RxHttp request layer (a library no registry here serves): writes a request body
// and reads a response body of a given type.
package http

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface Converter {
    fun toBody(value: Any): RequestBody

    fun <T> fromBody(body: ResponseBody, type: Type): T
}
