package app.webview

import com.just.agentweb.AbsAgentWebSettings

/** The web settings the in-app browser builds its pages with (the library's defaults). */
class DefaultWebSettings : AbsAgentWebSettings()
