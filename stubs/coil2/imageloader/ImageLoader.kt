// Stand-in for the renamed image-loader API (see imagerequest/ImageRequest.kt): a loader that hands on
// to Coil 1.4.0's ImageLoader.
package imageloader

import android.content.Context
import coil.Coil
import coil.ComponentRegistry
import coil.decode.Decoder
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.SuccessResult
import imagerequest.ErrorImageResult
import imagerequest.ImageRequest
import imagerequest.SuccessImageResult

class ImageLoader(val coil: coil.ImageLoader) {
    fun enqueue(request: ImageRequest) {
        coil.enqueue(request.request)
    }

    /** Loads now, in the caller's coroutine: a SuccessImageResult or an ErrorImageResult. */
    suspend fun load(request: ImageRequest): Any = when (val result = coil.execute(request.request)) {
        is SuccessResult -> SuccessImageResult(result.drawable)
        is ErrorResult -> ErrorImageResult(result.drawable, result.throwable)
    }

    class Builder(context: Context) {
        private val builder = coil.ImageLoader.Builder(context)
        var components: ComponentRegistry? = null

        fun setCacheEnabled(enabled: Boolean): Builder = apply {
            val policy = if (enabled) CachePolicy.ENABLED else CachePolicy.DISABLED
            builder.memoryCachePolicy(policy).diskCachePolicy(policy)
        }

        fun setDecoderFactory(components: ComponentRegistry): Builder = apply { this.components = components }

        fun build(): ImageLoader {
            components?.let { builder.componentRegistry(it) }
            return ImageLoader(builder.build())
        }
    }
}

/** The app-wide loader (the Application's), under the call names the code uses. */
object ImageLoaders {
    @JvmStatic fun imageLoader(context: Context): ImageLoader = ImageLoader(Coil.imageLoader(context))
    @JvmStatic fun of(context: Context): ImageLoader = imageLoader(context)
    @JvmStatic fun forContext(context: Context): ImageLoader = imageLoader(context)
}

/** The decoders a loader is built with. */
class DecoderFactoryBuilder {
    class Builder {
        private val builder = ComponentRegistry.Builder()

        fun add(decoder: Decoder): Builder = apply { builder.add(decoder) }
        fun addDecoder(decoder: Decoder): Builder = add(decoder)
        fun build(): ComponentRegistry = builder.build()
    }
}
