/*
 * Routes log lines from tagged Writers and from untagged static calls through dispatch to every
 * Base sink added with addSink. Each sink decides how to print. Dispatch copies the sink list
 * under its lock and calls the sinks outside it, so a sink added during a dispatch only receives
 * later lines. With no sink added, nothing is printed. The many method and property names all lead
 * to the same few paths.
 */
package app.log

import android.util.Log

/**
 * The app's logging facade: tagged writers hand each line to every planted sink (PrivacyConfig plants
 * a GatedLogger that prints only when it is allowed to). Reached under several names and call forms.
 */
object LogSink {
    /** A planted sink; the base prints to logcat. */
    open class Base {
        /**
         * A null tag falls back to "LogSink", and a throwable's stack trace is appended on a new
         * line.
         */
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag ?: "LogSink", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    /** Writes lines under one tag. */
    class Writer(private val tag: String?) {
        /**
         * Each method only picks the priority (DEBUG, INFO, WARN or ERROR) and passes along this
         * writer's tag.
         */
        fun log(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, tag, message, t)
        fun d(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, tag, message, t)
        fun debug(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, tag, message, t)
        /**
         * Formats only when arguments are given. For example, debug("100%") prints as is instead
         * of failing in String.format.
         */
        fun debug(message: String, vararg args: Any?) = dispatch(Log.DEBUG, tag, if (args.isEmpty()) message else message.format(*args), null)
        fun i(message: Any?, t: Throwable? = null) = dispatch(Log.INFO, tag, message, t)
        fun info(message: Any?, t: Throwable? = null) = dispatch(Log.INFO, tag, message, t)
        fun w(message: Any?, t: Throwable? = null) = dispatch(Log.WARN, tag, message, t)
        fun warn(message: Any?, t: Throwable? = null) = dispatch(Log.WARN, tag, message, t)
        fun e(message: Any?, t: Throwable? = null) = dispatch(Log.ERROR, tag, message, t)
        fun error(message: Any?, t: Throwable? = null) = dispatch(Log.ERROR, tag, message, t)
    }

    private val sinks = ArrayList<Base>()

    @JvmStatic fun addSink(sink: Base) {
        synchronized(sinks) { sinks.add(sink) }
    }

    private fun dispatch(priority: Int, tag: String?, message: Any?, t: Throwable?) {
        // Takes a snapshot under the lock, so a concurrent addSink cannot change the list
        // mid-loop.
        val planted = synchronized(sinks) { sinks.toList() }
        // A null message is printed as "null" through Kotlin's Any?.toString().
        for (sink in planted) sink.log(priority, tag, message.toString(), t)
    }

    @JvmStatic fun tag(tag: String?): Writer = Writer(tag)
    @JvmStatic fun withTag(tag: String?): Writer = Writer(tag)
    @JvmStatic fun forTag(tag: String?): Writer = Writer(tag)
    @JvmStatic fun writer(tag: String?): Writer = Writer(tag)
    @JvmStatic fun getWriter(tag: String?): Writer = Writer(tag)
    @JvmStatic fun getLogger(tag: String?): Writer = Writer(tag)

    /**
     * Untagged forms pass a null tag, which Base prints under "LogSink".
     */
    @JvmStatic @JvmOverloads fun log(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, null, message, t)
    @JvmStatic @JvmOverloads fun d(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, null, message, t)
    @JvmStatic @JvmOverloads fun debug(message: Any?, t: Throwable? = null) = dispatch(Log.DEBUG, null, message, t)
    @JvmStatic @JvmOverloads fun i(message: Any?, t: Throwable? = null) = dispatch(Log.INFO, null, message, t)
    @JvmStatic @JvmOverloads fun info(message: Any?, t: Throwable? = null) = dispatch(Log.INFO, null, message, t)
    @JvmStatic @JvmOverloads fun logInfo(message: Any?, t: Throwable? = null) = dispatch(Log.INFO, null, message, t)
    @JvmStatic @JvmOverloads fun w(message: Any?, t: Throwable? = null) = dispatch(Log.WARN, null, message, t)
    @JvmStatic @JvmOverloads fun warn(message: Any?, t: Throwable? = null) = dispatch(Log.WARN, null, message, t)
    @JvmStatic @JvmOverloads fun logWarn(message: Any?, t: Throwable? = null) = dispatch(Log.WARN, null, message, t)
    @JvmStatic @JvmOverloads fun e(message: Any?, t: Throwable? = null) = dispatch(Log.ERROR, null, message, t)
    @JvmStatic @JvmOverloads fun error(message: Any?, t: Throwable? = null) = dispatch(Log.ERROR, null, message, t)
    @JvmStatic @JvmOverloads fun logError(message: Any?, t: Throwable? = null) = dispatch(Log.ERROR, null, message, t)
    @JvmStatic fun error(tag: String?, message: Any?, t: Throwable?) = dispatch(Log.ERROR, tag, message, t)

    // The nested forms LogSink.Logger.x, LogSink.logger.x, LogSink.Holder.addSink, Logger.Internal.x, Logging.instance.x
    val Logger: LogSink @JvmName("loggerNested") get() = this
    val logger: LogSink get() = this
    val Holder: LogSink get() = this
    val Internal: LogSink get() = this
    val instance: LogSink get() = this
}
