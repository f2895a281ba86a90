/*
 * Chrome client that runs the base title handling first, then passes each received page title to
 * the optional listener.
 */
package app.webview

import webbase.BaseWebChromeClient

import android.webkit.WebView

class TitleChromeClient(
    private val listener: WebPageListener? = null
) : BaseWebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onTitleChanged(title)
    }
}
