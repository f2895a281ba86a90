package app.util

import okio.ByteString.Companion.encodeUtf8

object HashUtils {
    /** SHA-256 of [text] as lowercase hex. */
    @JvmStatic
    fun sha256(text: String): String = text.encodeUtf8().sha256().hex()
}
