/*
 * A data class for one track: six text fields, an integer and a mutable playing flag, plus alias
 * properties and a hand-built toString. mp3Source returns bgImg, not mp3Url.
 */
package app.song

import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender
import app.ad.report.StringLookup
import text.TextBuilderHelper

data class Song (val title: String, val time: String, val btnText: String, val bgImg: String, var mp3Url: String, val num: String, val num1: Int, var isPlaying: Boolean = false) {

    // The names the charge-beep list reads them by
    val mp3Source: String get() = bgImg
    val timeText: String get() = time
    /**
     * Both properties share one stored flag. The JvmName avoids a JVM clash with the setPlaying
     * setter already generated for isPlaying.
     */
    @set:JvmName("setPlayingValue") var playing: Boolean
        get() = isPlaying
        set(value) { isPlaying = value }

    /**
     * Each field is appended in declaration order, and the flag is written last with the closing
     * ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder()

        builder.append(StringLookup.decode("", ""))
        StringKeyAppender.appendStringAndKey(builder, title, "", "")
        StringKeyAppender.appendStringAndKey(builder, time, "", "")
        StringKeyAppender.appendStringAndKey(builder, btnText, "", "")
        StringKeyAppender.appendStringAndKey(builder, bgImg, "", "")
        StringKeyAppender.appendStringAndKey(builder, mp3Url, "", "")
        StringKeyAppender.appendStringAndKey(builder, num, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, num1, "", "")

        return TextBuilderHelper.appendBooleanAndClose(builder, isPlaying, ')')
    }

}
