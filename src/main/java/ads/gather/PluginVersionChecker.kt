/*
 * Decides, for each plugin version, whether the server already holds that plugin, and uploads the
 * local plugin file when the server says it does not. checkPluginVersion is the entry point. It
 * checks the switch, then an in-memory map, then MMKV for a cached status under a key built from
 * keyFormat, and calls requestPluginVersion only when the status is failed or absent. A server
 * answer of FailStatus leads to uploadPlugin, whose start, success and failure lambdas write the
 * status back to the map and, except for the pending mark, to MMKV. Two atomic flags allow at most
 * one version request and one upload in flight at a time.
 */
package ads.gather

import com.tencent.mmkv.MMKV
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.log.LogSink as Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import app.ad.report.StringLookup as LookupStrings
import ads.gather.VerifyChecker as ExistingSwitch

object PluginVersionChecker {

    private val versionUrl: String = LookupStrings.lookup("", "")
    private val uploadUrl: String = LookupStrings.lookup("", "")
    private val keyFormat: String = LookupStrings.lookup("", "")
    /**
     * In-memory cache of status codes by formatted key. It is read before MMKV, so repeated calls
     * for a version already marked success or pending return at once. Entries are written both
     * from OkHttp callback threads and from the caller's thread.
     */
    private val versionMap by lazy {
        mutableMapOf<String, Int>()
    }
    /**
     * Set while a version request is in flight. A second request started meanwhile returns without
     * calling either callback method.
     */
    private val requesting = AtomicBoolean(false)
    /**
     * Set while an upload is in flight. A second upload started meanwhile returns without calling
     * any of its lambdas.
     */
    private val uploading = AtomicBoolean(false)
    /**
     * Gate consulted first by checkPluginVersion, replaced through
     * setCheckPanglePluginVersionExistingSwitch.
     */
    private var existingSwitch: ExistingSwitch = NeverVerifiedCallback()

    fun checkPluginVersion(pluginVersion: Int) {
        if (!existingSwitch.check()) return
        if (pluginVersion == 6416) return
        val key = keyFormat.format(pluginVersion)
        // Only versions not seen yet or last recorded as failed are checked again
        if (versionMap.containsKey(key) && versionMap[key] != ApiStatus.FailStatus.statusCode) {
            return
        }
        val defaultMMKV = MMKV.defaultMMKV()
        // A key absent from MMKV decodes to FailStatus's code, so a version never seen before is
        // handled like a failed one and queried from the server.
        val downloadStatus =
            defaultMMKV.decodeInt(key, ApiStatus.FailStatus.statusCode)
        // Fail is cached here before the request. A call arriving while requesting is set
        // therefore passes the check above and tries again instead of being skipped.
        versionMap[key] = downloadStatus
        if (downloadStatus == ApiStatus.FailStatus.statusCode) {
            requestPluginVersion(object : ConfigFetcher.FetchCallback<ApiStatus> {
                override fun onSuccess(content: ApiStatus) {
                    versionMap[key] = content.statusCode
                    MMKV.defaultMMKV().encode(key, content.statusCode)
                    if (content == ApiStatus.FailStatus) {
                        uploadPlugin(pluginVersion,
                            {
                                // Pending is kept only in memory, so after a restart MMKV still
                                // holds Fail and the version is checked again.
                                versionMap[key] = ApiStatus.PendingStatus.statusCode
                            },
                            {
                                versionMap[key] = ApiStatus.SuccessStatus.statusCode
                                MMKV.defaultMMKV().encode(key, ApiStatus.SuccessStatus.statusCode)
                                uploading.set(false)
                            },
                            {
                                versionMap[key] = ApiStatus.FailStatus.statusCode
                                MMKV.defaultMMKV().encode(key, ApiStatus.FailStatus.statusCode)
                                uploading.set(false)
                            })
                    }
                }

                // A failed query leaves Fail in both the map and MMKV, so the next call for this
                // version queries again.
                override fun onFailed(errCode: Int, errMsg: String?) {

                }
            }, pluginVersion)
        }
    }

    fun setCheckPanglePluginVersionExistingSwitch(checkPanglePluginVersionExistingSwitch: ExistingSwitch) {
        existingSwitch = checkPanglePluginVersionExistingSwitch
    }

    private fun requestPluginVersion(
        iReqResult: ConfigFetcher.FetchCallback<ApiStatus>,
        pluginVersion: Int
    ) {
        // getAndSet returns the previous value, so only the caller that flips the flag from false
        // to true goes on.
        if (requesting.getAndSet(true)) return
        try {
            val client = OkHttpClient()
            val build = versionUrl.toHttpUrlOrNull()?.newBuilder()
                ?.addQueryParameter(LookupStrings.lookup("", ""), "$pluginVersion")
                ?.build()
            if (build != null) {
                client.newCall(
                    Request.Builder()
                        .url(build)
                        .get()
                        .build()
                ).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        iReqResult.onFailed(110110, LookupStrings.lookup("", "") + e.message)
                        requesting.set(false)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val text = response.body?.string()
                        if (text != null) {
                            val jsonObject = runCatching { JSONObject(text) }.getOrElse {
                                iReqResult.onFailed(110110, LookupStrings.lookup("", "") + it)
                                requesting.set(false)
                                return
                            }
                            // Only a top-level value of 200 counts as an answer. The nested status
                            // falls back to 1 when the nested object or its field is missing, so a
                            // 200 body without the nested object gives fromCode(1).
                            if (jsonObject.optInt(LookupStrings.lookup("", "")) == 200) {
                                val optJSONObject = jsonObject.optJSONObject(LookupStrings.lookup("", ""))
                                val statusCode =
                                    optJSONObject?.optInt(LookupStrings.lookup("", ""), 1)
                                        ?: 1
                                iReqResult.onSuccess(ApiStatus.fromCode(statusCode))
                            } else {
                                iReqResult.onFailed(
                                    jsonObject.optInt(LookupStrings.lookup("", "")),
                                    jsonObject.optString(LookupStrings.lookup("", ""))
                                )
                            }
                        } else {
                            iReqResult.onFailed(110110, LookupStrings.lookup("", ""))
                            requesting.set(false)
                        }
                        // Reached after both the success branch and the error branch, so the flag
                        // is cleared whichever callback ran.
                        requesting.set(false)
                    }
                })
            } else {
                iReqResult.onFailed(110110, LookupStrings.lookup("", ""))
                requesting.set(false)
            }
        } catch (e: Exception) {
            iReqResult.onFailed(110110, LookupStrings.lookup("", "") + e)
            requesting.set(false)
        }
    }

    private fun uploadPlugin(
        version: Int,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailed: (String?) -> Unit
    ) {
        // This flag is cleared only by the onSuccess and onFailed lambdas supplied by
        // checkPluginVersion, so every exit below must call one of them.
        if (uploading.getAndSet(true)) return
        val pluginFile = PluginFiles.pluginFile(version)
        if (pluginFile.exists()) {
            try {
                // The write timeout is twice the connect and read timeouts because the request
                // body carries the whole plugin file.
                val client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build()
                val mediaType = LookupStrings.lookup("", "").toMediaTypeOrNull()

                val progressListener = object : ProgressListener {
                    override fun onProgress(bytesWritten: Long, contentLength: Long) {
                    }
                }
                // ProgressRequestBody sends pluginFile with the looked-up media type. The listener
                // given here ignores progress.
                val requestBody = ProgressRequestBody(pluginFile, mediaType, progressListener)

                // The single form part uses the version number as its filename text, and the
                // plugin file as its body.
                val multipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        LookupStrings.lookup("", ""),
                        "$version",
                        requestBody
                    ).build()

                val request = Request.Builder()
                    .url(uploadUrl)
                    .post(multipartBody)
                    .build()
                Logger.info(LookupStrings.lookup("", "") + version + LookupStrings.lookup("", "") + pluginFile)
                // onStart runs before enqueue, so the pending mark is in place before any response
                // callback can overwrite it with success or fail.
                onStart()
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        onFailed(e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val string = response.body?.string()
                        if (string != null) {
                            val jsonObject = runCatching { JSONObject(string) }.getOrElse {
                                onFailed(it.message)
                                return
                            }
                            // Success requires a 200 in the parsed body. A non-JSON body, a
                            // missing body or any other value all end in onFailed.
                            if (jsonObject.optInt(LookupStrings.lookup("", "")) == 200) {
                                onSuccess()
                            } else {
                                onFailed(jsonObject.optString(LookupStrings.lookup("", "")))
                            }
                        } else {
                            onFailed(LookupStrings.lookup("", ""))
                        }
                    }
                })
            } catch (e: Exception) {
                onFailed(e.message)
            }
        } else {
            onFailed(LookupStrings.lookup("", "") + pluginFile + LookupStrings.lookup("", ""))
        }
    }

}
