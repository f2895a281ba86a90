// Stand-in for RxHttp's protobuf converter (a library no registry here serves): writes a protobuf
// message as the request body and reads a response body into the message class asked for.
package convert

import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.MessageLite
import http.Converter
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class ProtoConverter(private val registry: ExtensionRegistryLite?) : Converter {

    override fun toBody(value: Any): RequestBody {
        val message = value as? MessageLite
            ?: throw IllegalArgumentException("${value.javaClass.name} is not a protobuf message")
        return message.toByteArray().toRequestBody(MEDIA_TYPE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> fromBody(body: ResponseBody, type: Type): T {
        val cls = type as? Class<*> ?: throw IllegalArgumentException("$type is not a class")
        require(MessageLite::class.java.isAssignableFrom(cls)) { "${cls.name} is not a protobuf message" }
        val bytes = body.bytes()
        return if (registry == null) {
            cls.getMethod("parseFrom", ByteArray::class.java).invoke(null, bytes) as T
        } else {
            cls.getMethod("parseFrom", ByteArray::class.java, ExtensionRegistryLite::class.java)
                .invoke(null, bytes, registry) as T
        }
    }

    companion object {
        private val MEDIA_TYPE = "application/x-protobuf".toMediaType()
    }
}
