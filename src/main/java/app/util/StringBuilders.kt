package app.util

import app.ad.StringKeyAppender

/** StringKeyAppender's helper as an extension of the builder it appends to. */
fun StringBuilder.appendStringAndKey(value: Any?, cat: String, key: String) =
    StringKeyAppender.appendStringAndKey(this, value?.toString(), cat, key)
