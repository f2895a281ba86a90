package app.callbacks

import app.ad.report.StringLookup

/**
 * The decompiled form of `text.contains(lookup(..), ignoreCase)`: a lookup pair and the null-checked
 * text, then the pair of the searched-for text, the text searched in, and the default-argument mask.
 */
object TextSearch {
    @JvmStatic
    fun contains(
        data1: String, key1: String, checked: CharSequence?,
        data2: String, key2: String, text: CharSequence,
        ignoreCase: Boolean, mask: Int, marker: Any?,
    ): Boolean = text.contains(StringLookup.lookup(data2, key2), ignoreCase)

    @JvmStatic
    fun matches(
        data1: String, key1: String, checked: CharSequence?,
        data2: String, key2: String, text: CharSequence,
        ignoreCase: Boolean, mask: Int, marker: Any?,
    ): Boolean = contains(data1, key1, checked, data2, key2, text, ignoreCase, mask, marker)
}
