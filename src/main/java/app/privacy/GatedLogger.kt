/*
 * Log sink that forwards to the base sink only while printable is true; both flags can be changed
 * at runtime.
 */
package app.privacy

import app.log.LogSink

class GatedLogger
    (var printable: Boolean, var writeable: Boolean) : LogSink.Base() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (printable) {
            super.log(priority, tag, message, t)
        }
    }

    fun writeLog(priority: Int, tag: String?, message: String?, t: Throwable?) {
    }
}
