/*
 * Replaces the base client's load-error callback with an empty body, so load failures produce no
 * reaction.
 */
package app.webview

import webbase.BaseErrorClient

import android.webkit.WebView

class ErrorWebViewClient : BaseErrorClient() {

    // 忽略加载错误
    override fun onLoadError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }
}
