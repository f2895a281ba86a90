/*
 * Holds the lines of one asset, loaded once, and returns the line for a given or current day of
 * month.
 */
package daily.text

import app.ad.report.StringLookup
import app.util.AppContext
import asset.decode.readAssetBytes
import java.util.Calendar

object DailyText {
    // Lines of an encoded asset, looked up by day of month.
    val lines: List<String> by lazy {
        // Runs on first access of lines, so AppContext must hold a context by then or the !!
        // throws.
        val context = AppContext.instance.context!!
        val raw = context.readAssetBytes(StringLookup.decode("", ""))
        raw.toString(Charsets.UTF_8).lines()
    }

    fun todayText(): String {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return getTextForDay(day)
    }

    /**
     * Day 1 maps to index 0; a day beyond the line count throws IndexOutOfBoundsException.
     */
    fun getTextForDay(dayOfMonth: Int): String = lines[dayOfMonth - 1]
}
