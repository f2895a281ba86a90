// Stand-in for the AgentWeb library (io.github.justson:agentweb-core, not served here): a plain
// android.webkit.WebView placed in the given parent, with the builder, page loading, JS objects,
// history back and the pause/resume/destroy hooks that the app's web fragment calls.
package com.just.agentweb

import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

class AgentWeb private constructor(val webView: WebView, private val securityType: SecurityType) {

    enum class SecurityType { STRICT_CHECK }

    /** Adds objects to the page's JavaScript; under STRICT_CHECK only objects with @JavascriptInterface methods. */
    val jsInterfaceHolder = JsInterfaceHolder()

    val webLifeCycle = WebLifeCycle()

    inner class JsInterfaceHolder {
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder {
            val exposed = obj.javaClass.methods.any { it.isAnnotationPresent(JavascriptInterface::class.java) }
            if (securityType != SecurityType.STRICT_CHECK || exposed) webView.addJavascriptInterface(obj, name)
            return this
        }
    }

    inner class WebLifeCycle {
        /**
         * Only the view is resumed or paused here; the library's lifecycle also resumes and pauses
         * the WebView timers.
         */
        fun onResume() = webView.onResume()

        fun onPause() = webView.onPause()

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    /** Goes one page back in the history; false when there is none. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    class Builder internal constructor(private val fragment: Fragment) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var indicator = false
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null
        private var settings: AbsAgentWebSettings? = null
        private var securityType = SecurityType.STRICT_CHECK
        private val javaObjects = LinkedHashMap<String, Any>()

        fun setWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** A thin progress bar over the page while it loads. */
        fun useDefaultIndicator() = apply { indicator = true }

        fun setWebChromeClient(client: WebChromeClient) = apply { chromeClient = client }

        fun setWebViewClient(client: WebViewClient) = apply { viewClient = client }

        fun setWebSettings(settings: AbsAgentWebSettings) = apply { this.settings = settings }

        fun setSecurityType(type: SecurityType) = apply { securityType = type }

        fun addJavascriptInterface(name: String, obj: Any) = apply { javaObjects[name] = obj }

        fun build(): PreAgentWeb {
            val webView = WebView(fragment.requireContext())
            settings?.toSetting(webView)
            viewClient?.let { webView.webViewClient = it }
            val progress = if (indicator) ProgressBar(fragment.requireContext(), null, android.R.attr.progressBarStyleHorizontal) else null
            val chrome = chromeClient
            // With the indicator on, only onProgressChanged and onReceivedTitle reach the app's
            // chrome client, whereas the library wraps the client so that all of its callbacks
            // still run.
            webView.webChromeClient = if (progress == null) chrome ?: WebChromeClient() else object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progress.progress = newProgress
                    progress.visibility = if (newProgress >= 100) android.view.View.GONE else android.view.View.VISIBLE
                    chrome?.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    chrome?.onReceivedTitle(view, title)
                }
            }
            parent?.addView(webView, layoutParams ?: ViewGroup.LayoutParams(-1, -1))
            progress?.let { parent?.addView(it, FrameLayout.LayoutParams(-1, 6)) }
            val agentWeb = AgentWeb(webView, securityType)
            javaObjects.forEach { (name, obj) -> agentWeb.jsInterfaceHolder.addJavaObject(name, obj) }
            return PreAgentWeb(agentWeb)
        }
    }

    /** The built web view before its first page. */
    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready(): PreAgentWeb = this

        fun go(url: String?): AgentWeb {
            if (url != null) agentWeb.webView.loadUrl(url)
            return agentWeb
        }

        fun post(url: String?, postData: ByteArray): AgentWeb {
            if (url != null) agentWeb.webView.postUrl(url, postData)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
