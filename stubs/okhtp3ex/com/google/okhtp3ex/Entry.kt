// Stand-in for com.google.okhtp3ex.Entry, the app's closed native signing library (no registry serves
// it). The native library holds the app's secret key and signs requests with it; this stand-in holds
// no secret: decode() gives no key (so the caller's decryption fails in its own path) and HeartBeat()
// signs the sorted parameters with a plain digest.
package com.google.okhtp3ex

import android.content.Context
import java.security.MessageDigest
import java.util.SortedMap

object Entry {

    /** The key for the server's encrypted payloads: none without the native library. */
    @JvmStatic
    fun decode(): String = ""

    /** SHA-256 (hex) of the app's package name followed by the sorted `key=value` pairs joined by `&`. */
    @JvmStatic
    fun HeartBeat(context: Context, params: SortedMap<String, Any>): String {
        val text = context.packageName + params.entries.joinToString("&") { "${it.key}=${it.value}" }
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
