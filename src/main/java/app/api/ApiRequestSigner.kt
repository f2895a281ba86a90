/*
 * Builds signed protobuf API requests and decrypts encrypted server payloads. computeSignature
 * prints a message to JSON, flattens one named nested object into a sorted string map and passes
 * it to heartBeatSignature, keeping the first 15 characters. postSigned and postSignedCast compute
 * that signature first, then add an app-identity header and a time-plus-signature header and set
 * the message as the body. Both signing and request building read AppContext.context with !!, so
 * it must be set before either is called.
 */
package app.api

import app.json.TimeSync
import app.util.AesCipher
import app.util.AppContext
import config.ConfigKey
import config.ConfigName
import convert.ProtoConverter
import http.ApiRequest
import http.ApiService
import app.ad.report.StringLookup

import com.google.okhtp3ex.Entry
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat

import okio.ByteString.Companion.encodeUtf8

import org.json.JSONObject

import java.util.SortedMap

object ApiRequestSigner {
    @JvmField
    val HASH_KEY_A: String = StringLookup.decode("", "")

    @ConfigKey
    @JvmField
    val HASH_KEY_B: String = StringLookup.decode("", "")

    @ConfigName(name = "TestBaseUrl")
    @JvmField
    val TEST_BASE_URL: String = StringLookup.decode("", "")

    @ConfigName(name = "BaseFeeUrl")
    @JvmField
    val BASE_FEE_URL: String = StringLookup.decode("", "")

    @JvmField
    val SIGN_KEY_C: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_D: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_E: String = StringLookup.decode("", "")
    @JvmField
    val REQUEST_BUILDER_TAG: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_F: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_G: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_H: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_I: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_J: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_K: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_L: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_M: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_N: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_O: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_P: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_Q: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_R: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_S: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_T: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_U: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_V: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_W: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_X: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_Y: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_Z: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AA: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AB: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AC: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AD: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AE: String = StringLookup.decode("", "")
    @JvmField
    val SIGN_KEY_AF: String = StringLookup.decode("", "")



    /**
     * Both decodeContent and decodePayload come through here, so every payload is decrypted with
     * the same key from Entry.decode().
     */
    @JvmStatic
    fun decryptWithKey(param: String): String {
        return AesCipher.decrypt(param, Entry.decode())
    }


    /** The server's encrypted payloads (config, payment policy, ad strategy) as plain text. */
    @JvmStatic
    fun decodeContent(content: String): String = decryptWithKey(content)

    /**
     * Same result as decodeContent for the same input.
     */
    @JvmStatic
    fun decodePayload(content: String): String = decryptWithKey(content)

    /**
     * Hashes the UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
     * characters.
     */
    @JvmStatic
    fun md5Hex(src: String): String? =
        src.encodeUtf8().md5().hex()

    /**
     * Serialize [message] to JSON, collect its fields (flattening one nested
     * object) as strings into a sorted map, sign that map and return the
     * first 15 characters of the signature.
     */
    fun computeSignature(message: MessageOrBuilder): String {
        // Default-valued fields are printed too, so an unset field and one set to its default give
        // the same signature. Proto field names are kept as they are, and those names become the
        // map keys whose order the signature depends on.
        val json = JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()
            .print(message)

        // The map orders keys by natural String order, so the signature does not depend on the
        // order in which the JSON keys are iterated.
        val sorted = sortedMapOf<String, Any>()
        val obj = JSONObject(json)
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Only the key matching this looked-up name is flattened: its inner fields join the
            // top-level map. An inner key that equals an outer key replaces it, whichever is put
            // later wins. getJSONObject throws JSONException if that value is not an object.
            if (key == StringLookup.decode("", "")) {
                val inner = obj.getJSONObject(key)
                val innerKeys = inner.keys()
                while (innerKeys.hasNext()) {
                    val innerKey = innerKeys.next()
                    sorted.put(innerKey, inner.get(innerKey).toString())
                }
            } else {
                // Values are stored as their toString text, so numbers, booleans and arrays enter
                // the map as JSON text.
                sorted.put(key, obj.get(key).toString())
            }
        }

        // Throws StringIndexOutOfBoundsException if the signature is shorter than 15 characters.
        return heartBeatSignature(sorted).substring(0, 15)
    }

    fun heartBeatSignature(paramsMap: SortedMap<String, Any>): String {
        // Throws NullPointerException if AppContext.context has not been set.
        return Entry.HeartBeat(AppContext.context!!, paramsMap)
    }

    /**
     * Build a signed request for [api] carrying [message] as its body; the
     * headers hold the app's package name and version code, and the current
     * time in seconds followed by the message signature.
     */
    fun postSigned(api: String, message: MessageOrBuilder): ApiRequest {
        // The signature is taken from the same message that becomes the body, so both reflect the
        // same field values.
        val signature = computeSignature(message)

        // For package com.example.app at version code 42, the first header value is
        // "com.example.app:42". With 1700000123456 elapsed millis, the second is "1700000123" with
        // the 15-character signature appended directly. The cast throws ClassCastException if the
        // builder is not an ApiRequest.
        return (ApiService
            .create(api)
            .withConverter(ProtoConverter(null))
            .let { builder ->
                builder.addHeader(
                    StringLookup.decode("", ""),
                    "${AppContext.context!!.packageName}:${AppContext.context!!.packageManager.getPackageInfo(AppContext.context!!.packageName, 0).versionCode}",
                )
            }
            .let { builder ->
                builder.addHeader(
                    StringLookup.decode("", ""),
                    "${TimeSync.getElapsedMillis() / 1000}$signature",
                )
            } as ApiRequest)
            .setBody(message)
    }


    /**
     * Like [postSigned], but prepares the request before setting its converter.
     */
    fun postSignedCast(api: String, message: MessageOrBuilder): ApiRequest {
        val signature = computeSignature(message)

        // Differs from postSigned only in calling prepare() and casting to ApiRequest before the
        // converter is set. The headers, body and signature are the same.
        return ((ApiService
            .create(api)
            .prepare() as ApiRequest)
            .withConverter(ProtoConverter(null))
            .let { builder ->
                builder.addHeader(
                    StringLookup.decode("", ""),
                    "${AppContext.context!!.packageName}:${AppContext.context!!.packageManager.getPackageInfo(AppContext.context!!.packageName, 0).versionCode}",
                )
            }
            .let { builder ->
                builder.addHeader(
                    StringLookup.decode("", ""),
                    "${TimeSync.getElapsedMillis() / 1000}$signature",
                )
            } as ApiRequest)
            .setBody(message)
    }

    /**
     * This and the next two methods all delegate to postSigned unchanged.
     */
    fun post(api: String, message: MessageOrBuilder): ApiRequest = postSigned(api, message)

    fun buildApiRequest(api: String, message: MessageOrBuilder): ApiRequest = postSigned(api, message)

    fun buildSignedRequest(api: String, message: MessageOrBuilder): ApiRequest = postSigned(api, message)
}
