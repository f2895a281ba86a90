package app.util

import app.ad.StringKeyAppender

/** StringKeyAppender's helper as an extension of the builder it appends to. */
fun StringBuilder.appendStringAndKey(value: Any?, cat: String, key: String) =
    StringKeyAppender.appendStringAndKey(this, value?.toString(), cat, key)

/** The text followed by the number, as the countdown labels use it ("0".prefixed(7) is "07"). */
fun String.prefixed(value: Int): String = this + value
