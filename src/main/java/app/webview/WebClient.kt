/*
 * Decides how a WebView handles each navigation, based on a load mode from WebModes. It also
 * forwards page start and finish events to an optional WebPageListener.
 */
package app.webview

import webbase.BaseWebViewClient

import app.ad.report.StringLookup

import app.log.LogSink as Logger

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * loadModel is expected to be one of the WebModes constants. Any other value lets matching URLs
 * fall through to the base handling.
 */
class WebClient(
    private val loadModel: Int,
    private val webPageListener: WebPageListener? = null // 接口实例
) : BaseWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webPageListener?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webPageListener?.onPageStarted(url)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Cancelling means a page with a certificate error is never shown. There is no proceed
        // path.
        handler?.cancel()
    }

    /**
     * Returning true tells the WebView this method handled the URL itself. The base call at the
     * end covers every case not consumed here.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && view != null) {
            // URLs with the looked-up prefix are routed by mode. All other URLs are handed to
            // another Activity.
            if (url.startsWith(StringLookup.decode("", ""))) {
                val result = view.hitTestResult
                // When the hit test finds no known element, the URL loads in this same view
                // whatever the mode is.
                if (result.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Logger.tag(StringLookup.decode("", ""))
                        .debug(StringLookup.decode("", "") + url)
                    view.loadUrl(url)
                    return true
                }

                Logger.tag(StringLookup.decode("", ""))
                    .info(StringLookup.decode("", "") + result.type)
                if (loadModel == WebModes.MODE_LOAD) {
                    Logger.tag(StringLookup.decode("", ""))
                        .info(StringLookup.decode("", "") + url)
                    view.loadUrl(url)
                    return true
                } else if (loadModel == WebModes.MODE_NOTIFY) {
                    Logger.tag(StringLookup.decode("", ""))
                        .debug(StringLookup.decode("", "") + url)
                    return true
                } else if (loadModel == WebModes.MODE_EXTERNAL) {
                    Logger.tag(StringLookup.decode("", ""))
                        .debug(StringLookup.decode("", "") + url)
                    val intent = Intent(StringLookup.decode("", ""))
                    // This flag lets the start succeed even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse(url)
                    // If no Activity resolves, control falls through to the base handling and no
                    // exception is thrown.
                    if (intent.resolveActivity(view.context.packageManager) != null) {
                        view.context.startActivity(intent)
                        return true
                    }
                }
            } else {
                // 其他的URL则会开启实现Intent的Activity
                val url = Uri.parse(url)
                Logger.tag(StringLookup.decode("", ""))
                    .debug(StringLookup.decode("", ""), url.toString())
                val intent = Intent(StringLookup.decode("", ""), url)
                if (intent.resolveActivity(view.context.packageManager) != null) {
                    // A failing start is reported through onError, but the URL still counts as
                    // handled.
                    try {
                        view.context.startActivity(intent)
                    } catch (th: Exception) {
                        webPageListener?.onError(th)
                    }
                    return true
                }
            }
        }
        // Reached when the URL or view is null, or when no branch above consumed the URL.
        Logger.tag(StringLookup.decode("", ""))
            .debug(StringLookup.decode("", "") + url)

        return super.shouldOverrideUrlLoading(view, url)
    }
}
