/*
 * Keeps the single application Context for the process in a nullable field and exposes it, and the
 * holder itself, through many equivalent accessors. attach must run before any non-null accessor
 * is read.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("StaticFieldLeak")
object AppContext {
    var appContext: Context? = null
        private set
    /**
     * Non-null view of appContext: reading it before attach throws from the !!, while
     * applicationContext and getContext return null instead.
     */
    var context: Context
        get() = appContext!!
        set(value) { appContext = value}

    // The holder under the other names and call forms the code reaches it by; the Application fills it.
    fun attach(application: Context) {
        context = application
    }

    @JvmStatic fun getInstance(): AppContext = this
    @JvmStatic fun instance(): AppContext = this
    @JvmStatic fun get(): AppContext = this
    /**
     * Renamed on the JVM because its default getter, getInstance, would clash with the function of
     * that name above.
     */
    val instance: AppContext @JvmName("instanceValue") get() = this
    val holder: AppContext get() = this
    val Companion: AppContext get() = this
    val appState: StateFlow<AppContext> = MutableStateFlow(this)
    val applicationContext: Context? get() = appContext
    fun current(): AppContext = this
    fun context(): Context = context
    /**
     * Renamed because the context property already generates a getContext method with the same JVM
     * signature.
     */
    @JvmName("contextOrNull") fun getContext(): Context? = appContext
    fun appContext(): Context = context
}
