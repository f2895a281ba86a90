package webbase

import android.webkit.WebViewClient

/** The app's base WebView client (its web clients extend it). */
open class BaseWebViewClient : WebViewClient()
