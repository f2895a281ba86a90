// Stand-in for the image-loading API that the app calls under renamed names (imagerequest.*,
// imageloader.*, imagetransform.*, decoder.*: Coil 2's shape). No registry here serves that build, so
// this thin layer hands every request on to Coil 1.4.0, which is served and does the loading.
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.CachePolicy
import coil.transform.Transformation

/** A finished load: the image. */
class SuccessImageResult(val drawable: Drawable)

/** A failed load: the error image, if any, and why. */
class ErrorImageResult(val drawable: Drawable?, val throwable: Throwable)

class ImageRequest internal constructor(val request: coil.request.ImageRequest) {
    interface Listener {
        fun onStart(request: ImageRequest)
        fun onSuccess(request: ImageRequest, result: SuccessImageResult)
        fun onError(request: ImageRequest, result: ErrorImageResult)
        fun onCancel(request: ImageRequest)
    }

    open class Builder(private val context: Context) {
        var data: Any? = null
        var listener: Listener? = null
        private var target: ImageView? = null
        private val transformations = ArrayList<Transformation>()
        private var cacheEnabled = true

        fun target(view: ImageView): Builder = apply { target = view }

        fun transformations(vararg transformations: Transformation): Builder = apply {
            this.transformations.addAll(transformations)
        }

        fun setCacheEnabled(enabled: Boolean): Builder = apply { cacheEnabled = enabled }

        fun build(): ImageRequest {
            val policy = if (cacheEnabled) CachePolicy.ENABLED else CachePolicy.DISABLED
            lateinit var built: ImageRequest
            val view = target
            val listener = listener
            val builder = coil.request.ImageRequest.Builder(context)
                .data(data)
                .memoryCachePolicy(policy)
                .diskCachePolicy(policy)
                .transformations(transformations.toList())
                .listener(
                    onStart = { listener?.onStart(built) },
                    onCancel = { listener?.onCancel(built) },
                    onError = { _, error -> listener?.onError(built, ErrorImageResult(null, error)) },
                )
            if (view != null) {
                builder.target(
                    onStart = { view.setImageDrawable(it) },
                    onError = { view.setImageDrawable(it) },
                    onSuccess = {
                        view.setImageDrawable(it)
                        listener?.onSuccess(built, SuccessImageResult(it))
                    },
                )
            }
            built = ImageRequest(builder.build())
            return built
        }
    }

    /** The builder whose data is given as a url. */
    class ImageRequestBuilder(context: Context) : Builder(context) {
        var url: Any?
            get() = data
            set(value) {
                data = value
            }
    }
}
