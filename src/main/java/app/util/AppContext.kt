package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    private var appContext: Context? = null
    var context: Context
        get() = appContext!!
        set(value) { appContext = value}

}
