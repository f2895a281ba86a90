/*
 * Loads Baidu CPU content feeds through one lazily built NativeCPUManager and hands them to a
 * registered callback. load starts a request only while none is in flight and numbers it with
 * lastLoadSid, and the listener callbacks reset the state to idle. Items that arrive with no
 * callback registered are buffered for the next setFeedCallback, and errors go to the current
 * callback, if any.
 */
package app.feed

import app.ad.AdDataCallback as FeedLoadCallback
import ads.baidu.adapter.BaiduAdPlatform as BaiduSdk
import app.ad.report.StringLookup
import BriroVex.DeviceHelper
import app.log.LogSink as Log
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager

class FeedAdManager : NativeCPUManager.CPUAdListener {
    private val placementId = 1022
    private val requestTimeout = 7_000
    private val loadedItems = mutableListOf<IBasicCPUData>()
    private var feedCallback: FeedLoadCallback<IBasicCPUData>? = null
    /**
     * Built on first load; this object is its CPUAdListener, so the overrides below receive its
     * results.
     */
    private val managerLazy = lazy {
        NativeCPUManager(
            DeviceHelper.context,
            BaiduSdk.appId,
            this@FeedAdManager
        ).apply {
            setRequestParameter(
                CPUAdRequest.Builder()
                    .setDownloadAppConfirmPolicy(2)
                    .setCustomUserId(DeviceHelper.config.clusterConfig.customUserId)
                    .setLpDarkMode(false)
                    .setLpFontSize(CpuLpFontSize.REGULAR)
                    .build()
            )
            setRequestTimeoutMillis(requestTimeout)
        }
    }
    private val nativeManager get() = managerLazy.value

    /**
     * Two-value guard: idle (0) allows a new load, and loading (1) rejects one until onAdLoaded or
     * onAdError resets it.
     */
    private var idleState = 0
    private val loadingState = 1
    private var state = idleState
    var lastLoadSid = 0
        private set

    /**
     * Example: the first call moves lastLoadSid from 0 to 1 and loads with sid 1, while a second
     * call before the result arrives is only logged.
     */
    fun load(isShowAd: Boolean) {
        if (state == idleState) {
            ++lastLoadSid
            Log.Logger.logInfo(StringLookup.lookup("", "") + lastLoadSid)
            state = loadingState
            nativeManager.loadAd(lastLoadSid, placementId, isShowAd)
        } else {
            Log.Logger.logError(StringLookup.lookup("", "") + lastLoadSid)
        }
    }

    fun setFeedCallback(callback: FeedLoadCallback<IBasicCPUData>?) {
        // Buffered items are delivered at once, before the callback is stored, and the buffer is
        // left as it is.
        if (callback != null && loadedItems.size > 0) {
            callback.onDataLoaded(loadedItems)
        }
        feedCallback = callback
    }

    override fun onAdLoaded(items: MutableList<IBasicCPUData>?) {
        Log.Logger.logError(StringLookup.lookup("", "") + lastLoadSid)
        state = idleState
        if (items != null) {
            val cb = feedCallback
            // With no callback the items are buffered, and with one they go straight to it without
            // being buffered.
            if (cb == null) loadedItems.addAll(items)else cb.onDataLoaded(items)
        } else {
            feedCallback?.onError(10001, StringLookup.lookup("", ""))
        }
    }

    override fun onVideoDownloadSuccess() {
        Log.Logger.logInfo(StringLookup.lookup("", ""))
    }

    override fun onVideoDownloadFailed() {
        Log.Logger.logWarn(StringLookup.lookup("", "")
        )
    }

    override fun onLpCustomEventCallBack(params: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
        Log.Logger.logInfo(StringLookup.lookup("", "") + params)
        // CPU 自定义事件回传接口
    }

    override fun onExitLp() {
        Log.Logger.logInfo(StringLookup.lookup("", ""))
    }

    override fun onAdError(message: String?, code: Int) {
        Log.Logger.logError(StringLookup.lookup("", "") + code + StringLookup.lookup("", "") + message)
        // A failed request gives back its sid, so the next load reuses that number, and the check
        // keeps the sid from going below zero.
        if (lastLoadSid > 0) lastLoadSid--
        state = idleState
        feedCallback?.onError(code, message)
    }

    override fun onDisLikeAdClick(
        position: Int,
        reason: String?
    ) {
        Log.Logger.logInfo(StringLookup.lookup("", "") + position + StringLookup.lookup("", "") + reason)
    }

    companion object {
        internal const val ERROR_REQUEST_FAILED = 1001
        internal const val ERROR_LOAD_TIMEOUT = 1002
        internal const val ERROR_NO_FILL = 1003
    }
}
