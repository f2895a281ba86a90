// Stand-in for the AgentWeb library (io.github.justson:agentweb-core, not served here): the base of
// the app's web settings; it switches on what the pages need before the first load.
package com.just.agentweb

import android.webkit.WebSettings
import android.webkit.WebView

abstract class AbsAgentWebSettings {

    open fun toSetting(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}
