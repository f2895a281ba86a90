package app.progress

import app.ad.report.LookupStrings
import app.log.LogSink

fun log(content: String) {
    val logger = LogSink.tag(
        LookupStrings.decode("", ""),
    )
    logger.log(content)
}
