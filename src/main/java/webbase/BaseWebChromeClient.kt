package webbase

import android.webkit.WebChromeClient

/** The app's base WebChrome client (its chrome clients extend it). */
open class BaseWebChromeClient : WebChromeClient()
