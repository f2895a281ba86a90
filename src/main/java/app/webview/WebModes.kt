/*
 * Holds the three integer load modes that WebClient switches on, plus five strings that
 * StringLookup resolves when the object is first initialized.
 */
package app.webview

import app.ad.report.StringLookup

object WebModes {
    const val MODE_LOAD = 0
    const val MODE_NOTIFY = 1
    const val MODE_EXTERNAL = 2
    val KEY_ONE = StringLookup.decode("", "")
    val KEY_TWO = StringLookup.decode("", "")
    val KEY_THREE = StringLookup.decode("", "")
    val KEY_FOUR = StringLookup.decode("", "")
    val KEY_FIVE = StringLookup.decode("", "")
}
