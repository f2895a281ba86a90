package webbase

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/** A WebView client that hands a failed main-page load to [onLoadError]. */
open class BaseErrorClient : BaseWebViewClient() {

    open fun onLoadError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            onLoadError(view, error?.errorCode ?: 0, error?.description?.toString(), request.url?.toString())
        }
    }
}
