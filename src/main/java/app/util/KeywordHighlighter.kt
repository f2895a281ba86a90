/*
 * Builds SpannableStrings that color the first occurrence of one or several keywords with a
 * ForegroundColorSpan, returning the text uncolored when there is nothing to mark.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {

    /**
     * Example: desc "red apple" with key "apple" colors the range 4 to 9. A null or empty key
     * returns the text uncolored.
     */
    fun highlightKeyword(desc: String, key: String, textColor: Int): SpannableString {
        if (!TextUtils.isEmpty(key)) {
            val spannableString = SpannableString(desc)
            val colorSpan = ForegroundColorSpan(textColor)
            val index = spannableString.indexOf(key)
            // Only the first occurrence is highlighted; a missing key is skipped
            if (index >= 0) {
                spannableString.setSpan(
                    colorSpan,
                    index,
                    index + key.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        } else {
            return SpannableString(desc)
        }
    }

    /**
     * A new span is made for each key because setSpan with an already attached span moves it
     * instead of adding another. Overlapping keys each keep their own range. A null list returns
     * plain text.
     */
    fun highlightKeywords(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        if (keys != null) {
            val spannableString = SpannableString(desc)

            for (key in keys) {
                val colorSpan = ForegroundColorSpan(textColor)
                val index = spannableString.indexOf(key)
                if (index >= 0) {
                    spannableString.setSpan(
                        colorSpan,
                        index,
                        index + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableString
        } else {
            return SpannableString(desc)
        }
    }
}
