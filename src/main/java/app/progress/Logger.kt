/*
 * Writes a message through a LogSink logger that is built and tagged anew on every call.
 */
package app.progress

import app.ad.report.StringLookup as LookupStrings
import app.log.LogSink

fun log(content: String) {
    val logger = LogSink.tag(
        LookupStrings.decode("", ""),
    )
    logger.log(content)
}
