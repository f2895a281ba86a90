/*
 * Builds one GatedLogger from a Builder, registers it with LogSink.Holder, and lets its flags be
 * changed later.
 */
package app.privacy

import android.os.Environment
import app.ad.report.StringLookup
import app.log.LogSink

object PrivacyConfig {

    /**
     * This is assigned only by initialize. The setters check isInitialized, so calls made before
     * initialize are ignored rather than throwing.
     */
    lateinit var gatedLogger: GatedLogger

    class Builder {
        var printable: Boolean = false // 是否输出日志
        var writeable: Boolean = false

        var cachePath: String = Environment.getDataDirectory().absolutePath + StringLookup.lookup("", "")
        var logPath: String = Environment.getDataDirectory().absolutePath + StringLookup.lookup("", "")

        var prefix: String = ""
        var suffix: String = ""

        /**
         * The rename avoids a JVM signature clash with the setter generated for the printable
         * property, and the method returns the builder for chaining.
         */
        @JvmName("printable")
        fun setPrintable(printable: Boolean): Builder = apply { this.printable = printable }
    }

    /**
     * Returns the object itself, giving Java callers a static getter.
     */
    @JvmStatic fun getInstance(): PrivacyConfig = this

    fun initialize(builder: Builder) {
        gatedLogger = GatedLogger(builder.printable, builder.writeable)

        LogSink.Holder.addSink(gatedLogger)
    }

    fun setPrintable(printable: Boolean) {
        if (::gatedLogger.isInitialized) {
            gatedLogger.printable = printable
        }
    }

    fun setWriteable(writeable: Boolean) {
        if (::gatedLogger.isInitialized) {
            gatedLogger.writeable = writeable
        }
    }

}
