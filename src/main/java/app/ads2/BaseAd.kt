/*
 * Tracks one ad instance from request to teardown, holding its timestamps, bid price, numeric
 * state and two listener sets. Each lifecycle event goes both to those listeners and to the
 * cluster-wide trackListener. A subclass starts with load(), then an onWin overload or
 * onLoadFailed reports the result. show() checks the host activity and hands rendering to doShow,
 * after which onClick records the exposure, onLose the click-style event and onClose the
 * dismissal. Reported durations are differences between elapsedRealtime values set by earlier
 * steps, so they only make sense when those steps ran in that order.
 */
package app.ads2

import ads.RequestValidator as AdContainerValidator
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup as LookupStrings
import app.error.AdError
import app.error.ErrorCode7006
import app.log.LogSink as Logs
import java.util.UUID
import kotlin.math.abs

/**
 * Requires adInfo.platformConfig to be non-null: the platformId initializer dereferences it with
 * !!, so construction throws otherwise.
 */
abstract class BaseAd(adInfo: AdSlot) : Ad {
    /**
     * Set once at construction, unlike loadStartTime, which load() resets on each request.
     */
    override val loadTime: Long = SystemClock.elapsedRealtime() // 加载时间
    val adInfo: AdSlot = adInfo
    /**
     * Public and mutable; cleared after a win or a failure, so each registered listener hears at
     * most one load outcome.
     */
    val loadCallbacks = mutableSetOf<AdFailureListener>()
    /**
     * Never cleared here, so these listeners receive every later exposure, click-style, close and
     * failure event for this instance.
     */
    private val showCallbacks = mutableSetOf<AdEventListener>()
    var loadStartTime: Long = 0 // 加载请求开始时间
    /**
     * Set in onWin; onClick and onShowFailed subtract it, so without a reported win those
     * durations become raw uptime.
     */
    var winTime = 0L  // 请求成功时间
    /**
     * Set by onClick rather than show(); onClose reports now - showTime as the visible duration.
     */
    var showTime = 0L   // 展示时间
    /**
     * Numeric state: 1 after load, 2 after a win, 3 while show() hands off to doShow, 4 after
     * onClick, 5 after a load or show failure, 6 after destroy; setState can write any value.
     */
    private var state = 0 // 广告状态
    /**
     * Overwritten by onWin and again by onClick from parsed price strings; onClose sends it as a
     * Long.
     */
    var price = 0  //广告出价
    /**
     * Stored only by onClick and sent later by onClose to listeners and the tracker, with null
     * becoming an empty string there.
     */
    var lastRequestId: String? = null //竞价请求id
    /**
     * Starts from the slot config, but onClick may replace it, and the replacement is what onClose
     * passes to reportAdEvent.
     */
    var platformId = adInfo.platformConfig!!.platformId //广告联盟id
    var platformAdId = adInfo.platformAdId ?: "" //广告联盟广告id
    /**
     * Random per-instance id carried in every log line and tracker call, so events from one ad can
     * be correlated.
     */
    val instanceId: String = UUID.randomUUID().toString()
    /**
     * Created on first use; while registered, it reports the slot id and response code to
     * trackListener.onAdShow for each activity created.
     */
    private val listener by lazy {
        object : ActivityListener() {
            override fun onCreated(activity: Activity) {
                AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdShow(
                    adInfo.slotId,
                    adInfo.responseCode ?: 0,
                    activity
                )
            }
        }
    }
    /**
     * Registered with the Application in show() for response codes 200, 300 and 400, and
     * unregistered in onClose and destroy; its reportTag and reportData feed onClick and onClose.
     */
    private val reportHelper by lazy {
        ActivityTracker(listener)
    }

    /**
     * Subclasses overriding load must call super, so the state, start time and request report are
     * recorded.
     */
    @CallSuper
    override fun load() {
        state = 1
        Logs.Logger.getWriter(LookupStrings.lookup("", "")).info(
            LookupStrings.lookup("", "") + this + LookupStrings.lookup("", "") + instanceId
        )
        // Reset here, so the win and failure durations are measured from the latest request.
        loadStartTime = SystemClock.elapsedRealtime()
        // Both branches pass the same ids in swapped positions. For a supported platform the first
        // id pair is zero and empty, and the configured platform and ad ids go in the second pair.
        // Otherwise the configured ids fill the first pair and the second is zero and empty. Most
        // tracker calls below repeat this pattern.
        if (isPlatformSupported()) {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdRequest(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdRequest(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0
            )
        }
    }

    @CallSuper
    override fun show(
        activity: Activity, parentView: ViewGroup,
        callback: AdEventListener?
    ) {
        // Runs before the callback is stored or the state changes.
        AdContainerValidator.validateContainer("", "", activity, "", "", parentView)
        // Stored even when the activity is finishing, so the callback still receives onAdError
        // from onShowFailed below.
        callback?.let { showCallbacks.add(it) }
        // A finishing or destroyed activity cannot host the ad: the show fails with ErrorCode7006
        // and doShow is not called.
        if (activity.isFinishing || activity.isDestroyed) {
            Logs.Logger.getWriter(LookupStrings.lookup("", "")).info(
                LookupStrings.lookup("", "") + hashCode()
            )
            onShowFailed(ErrorCode7006())
        } else {
            // State 3 marks the hand-off to doShow before any exposure is confirmed;
            // onActivityDestroy treats this value specially.
            state = 3
            Logs.Logger.getWriter(LookupStrings.lookup("", "")).info(
                LookupStrings.lookup("", "") + this + LookupStrings.lookup("", "") + instanceId
            )
            doShow(activity, parentView, callback)
        }
        // Runs even after a failed show, registering the same reportHelper object on each call;
        // only onClose or destroy unregister it. The safe cast skips registration when the context
        // is not an Application.
        if (adInfo.responseCode == 200 || adInfo.responseCode == 300 || adInfo.responseCode == 400) {
            (AdSdk.DeviceHelper.instance.context as? Application)?.registerActivityLifecycleCallbacks(
                reportHelper
            )
        }
    }

    /**
     * Renders the ad into parentView; show() calls it only when the activity is alive, after
     * setting state 3.
     */
    abstract fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        callback: AdEventListener?
    )

    /**
     * 获取广告的状态
     * @return 广告状态
     */
    override val adType: Int
        get() = state

    /**
     * Returns the same value as adType.
     */
    fun currentState(): Int = state

    /**
     * Open so subclasses can report a price other than the stored one.
     */
    open fun bidPrice(): Int = price

    fun slotInfo(): AdSlot = adInfo

    /**
     * 添加广告加载状态回调
     * @param callback 加载回调监听器
     */
    fun addLoadCallback(callback: AdFailureListener) {
        loadCallbacks.add(callback)
    }

    /**
     * 添加广告事件回调
     * @param callback 展示回调监听器
     */
    fun addShowCallback(callback: AdEventListener) {
        showCallbacks.add(callback)
    }

    /*
     * 判断广告的渠道是否支持
     */
    fun isPlatformSupported(): Boolean {
        // Decides which argument positions the tracker calls use for the configured ids; throws if
        // platformConfig is null.
        return AdConstants.PlatformCodes.instance.isPlatformCode(adInfo.platformConfig!!.platformId)
    }

    /*
     * 广告请求失败
     */
    fun onLoadFailed(error: AdError) {
        Logs.Logger.getWriter(LookupStrings.lookup("", "")).error(
            LookupStrings.lookup("", "") + this + "" + error + LookupStrings.lookup("", "") + instanceId
        )
        state = 5
        // Listeners are notified before the tracker report, then cleared so a later outcome does
        // not reach them.
        loadCallbacks.forEach {
            it.onAdFailed(error)
        }
        loadCallbacks.clear()
        // Joins the failure status and the absolute error code as text: a status of 3 with
        // errorCode -1002 gives "31002", parsed as 31002. If the joined digits exceed Int range,
        // or abs leaves Int.MIN_VALUE negative, toInt throws NumberFormatException.
        val status = "" + AdConstants.AdStatus.AD_REQUEST_FAILURE.status + abs(error.errorCode)
        if (isPlatformSupported()) {
            // The elapsed value counts from load(); if load never ran, loadStartTime is 0 and this
            // is raw uptime.
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdResult(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                status.toInt(),
                SystemClock.elapsedRealtime() - loadStartTime,
                null, ""
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdResult(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                status.toInt(),
                SystemClock.elapsedRealtime() - loadStartTime,
                null, ""
            )
        }
    }

    /*
     * 广告请求失败
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    fun failLoad(errorCode: Int?, errorMessage: String?) {
        // A null code becomes 0, so the tracked result is the failure status followed by the digit
        // 0.
        onLoadFailed(AdError(errorCode ?: 0, errorMessage))
    }

    /*
     * 广告请求成功
     */
    open fun onWin(
        platformId: Int,
        adId: String,
        price: String,
        contentMap: Map<*, *>? = null,
        requestId: String? = null
    ) {
        // Parses a decimal and truncates toward zero: "12.9" stores 12. A non-numeric string
        // throws NumberFormatException before state, time or listeners change.
        this.price = price.toDouble().toInt()
        state = 2
        winTime = SystemClock.elapsedRealtime()
        val writer = Logs.Logger.getWriter(LookupStrings.lookup("", ""))
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.append(builder, adInfo.slotId, "", "")
        writer.info(
            builder.append(this.price)
                .append(LookupStrings.lookup("", "")).append(platformId)
                .append(LookupStrings.lookup("", "")).append(adId)
                .append(LookupStrings.lookup("", "")).append(winTime - loadStartTime)
                .append(LookupStrings.lookup("", "")).append(this)
                .append(LookupStrings.lookup("", "")).append(instanceId).toString()
        )

        // The network ids passed in always take the first pair and the configured ids the second;
        // the price is parsed again from the string, and 1 is the success result.
        AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdResult(
            instanceId,
            adInfo.slotId,
            adInfo.responseCode ?: 0,
            platformId,
            adId,
            adInfo.platformConfig!!.platformId,
            adInfo.platformAdId ?: "",
            price.toDouble().toInt(),
            1,
            winTime - loadStartTime,
            contentMap, requestId ?: ""
        )

        // Listeners hear onLoaded only after the tracker report, then are cleared.
        loadCallbacks.forEach {
            it.onLoaded()
        }
        loadCallbacks.clear()
    }

    /*
     * 单个广告请求成功
     */
    open fun onWin(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        // For supported platforms the network pair is sent as 0 and empty, leaving the configured
        // ids only in the second pair.
        if (isPlatformSupported()) {
            onWin(0, "", price, contentMap, requestId)
        } else {
            onWin(adInfo.platformConfig!!.platformId, adInfo.platformAdId ?: "", price, contentMap, requestId)
        }
    }

    /**
     * Passes its arguments through with this instance's id, slot and response code; it changes no
     * state.
     */
    fun reportError(
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdError(
            instanceId,
            adInfo.slotId,
            adInfo.responseCode ?: 0,
            platformId,
            platformAdId,
            price,
            code0,
            code1,
            fullMessage
        )
    }

    /**
     * Notifies show listeners through onAdImpression and reports onAdSkip; it leaves state, price
     * and timestamps unchanged. The click aliases below route here.
     */
    open fun onLose(
        platformId: Int?,
        platformAdId: String?,
        price: String?,
        requestId: String? = null
    ) {
        val writer = Logs.Logger.getWriter(LookupStrings.lookup("", ""))
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        builder.append(this)
        builder.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.append(builder, state, "", "")
        writer.info(builder.append(instanceId).toString())
        showCallbacks.forEach {
            it.onAdImpression()
        }
        // The supported branch dereferences the platformId argument with !!, so a null argument
        // throws there; the price is truncated as in onWin, and null gives 0.
        if (isPlatformSupported()) {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdSkip(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                platformId!!,
                platformAdId ?: "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                price?.toDouble()?.toInt() ?: 0,
                0L,
                requestId ?: ""
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdSkip(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                price?.toDouble()?.toInt() ?: 0,
                0L,
                requestId ?: ""
            )
        }
    }

    fun onLoseNoPrice(requestId: String? = null) {
        onLose(
            adInfo.platformConfig?.platformId,
            adInfo.platformAdId,
            LookupStrings.lookup("", ""),
            requestId
        )
    }

    fun onLose(price: String, requestId: String? = null) {
        onLose(adInfo.platformConfig?.platformId, adInfo.platformAdId, price, requestId)
    }

    //广告被关闭
    fun onClose() {
        // now - showTime is the time since onClick; without an onClick, showTime is 0 and the
        // result is raw uptime.
        val now = SystemClock.elapsedRealtime()
        (AdSdk.DeviceHelper.instance.context as? Application)?.unregisterActivityLifecycleCallbacks(
            reportHelper
        )
        val writer = Logs.Logger.getWriter(LookupStrings.lookup("", ""))
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        builder.append(this)
        builder.append(LookupStrings.lookup("", ""))
        builder.append(now - showTime)
        builder.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.append(builder, state, "", "")
        writer.info(builder.append(instanceId).toString())
        // Uses the ids and price possibly updated by onClick; reading reportTag creates
        // reportHelper even if show() never registered it.
        showCallbacks.forEach {
            it.reportAdEvent(
                instanceId,
                adInfo.slotId,
                platformId,
                platformAdId,
                price.toLong(),
                reportHelper.reportTag,
                lastRequestId ?: ""
            )
        }
        // Reports onAdClick with 0 as price and duration, along with the requestId stored by the
        // last onClick.
        if (isPlatformSupported()) {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdClick(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                0L,
                lastRequestId ?: ""
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdClick(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                0L,
                lastRequestId ?: ""
            )
        }
    }

    //广告展示成功
    fun onClick(
        platformId: Int?,
        platformAdId: String?,
        price: String?,
        requestId: String? = null
    ) {
        // A null platformId or an empty platformAdId keeps the current field value.
        platformId?.let {
            this.platformId = it
        }
        if (!platformAdId.isNullOrEmpty()) {
            this.platformAdId = platformAdId
        }
        // State 4 and showTime mark the exposure; onClose measures the visible time from here.
        state = 4
        showTime = SystemClock.elapsedRealtime()
        val writer = Logs.Logger.getWriter(LookupStrings.lookup("", ""))
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        builder.append(this)
        builder.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.append(builder, adInfo.slotId, "", "")
        writer.info(
            builder.append(showTime - winTime)
                .append(LookupStrings.lookup("", "")).append(platformId)
                .append(LookupStrings.lookup("", "")).append(platformAdId)
                .append(LookupStrings.lookup("", "")).append(price)
                .append(LookupStrings.lookup("", "")).append(instanceId).toString()
        )
        // Listeners are notified before the new price and requestId are stored.
        showCallbacks.forEach {
            it.onAdClicked()
        }
        // The tag is sent only for response codes 200, 300 and 400, the codes for which show()
        // registers reportHelper; otherwise it is 0. reportData is sent in every case.
        var reportTag = 0L
        if (adInfo.responseCode == 200 || adInfo.responseCode == 300 || adInfo.responseCode == 400) {
            reportTag = reportHelper.reportTag
        }
        // Replaces the price from onWin: null stores 0, and "8.5" stores 8.
        this.price = price?.toDouble()?.toInt() ?: 0
        this.lastRequestId = requestId
        // The supported branch dereferences the platformId argument with !!, while the other falls
        // back to 0 when the config id is null.
        if (isPlatformSupported()) {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdOutcome(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                platformId!!,
                platformAdId ?: "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                this.price,
                1,
                showTime - winTime,
                reportTag,
                reportHelper.reportData,
                requestId ?: ""
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdOutcome(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig?.platformId ?: 0,
                adInfo.platformAdId ?: "",
                0,
                "",
                this.price,
                1,
                showTime - winTime,
                reportTag,
                reportHelper.reportData,
                requestId ?: ""
            )
        }
    }

    //广告展示成功一定要有价格
    fun onClick(
        price: String,
        requestId: String? = null
    ) {
        // Passes the configured ids, so onClick writes the same values back into the fields.
        onClick(adInfo.platformConfig?.platformId, adInfo.platformAdId, price, requestId)
    }

    /**
     * Passes a LookupStrings value as the price, parsed like any explicit price.
     */
    fun onClickNoPrice(
        requestId: String? = null
    ) {
        onClick(
            adInfo.platformConfig?.platformId,
            adInfo.platformAdId,
            LookupStrings.lookup("", ""),
            requestId
        )
    }

    /*
     * 广告展示失败
     */
    fun onShowFailed(error: AdError) {
        // The logged and reported durations use winTime and showTime, which are still 0 if no win
        // or exposure was recorded.
        state = 5
        Logs.Logger.getWriter(LookupStrings.lookup("", "")).info(
            LookupStrings.lookup("", "") + hashCode() +
                    LookupStrings.lookup("", "") + (SystemClock.elapsedRealtime() - winTime) +
                    LookupStrings.lookup("", "") + error +
                    LookupStrings.lookup("", "") + instanceId
        )
        // Every stored show listener receives the error, including one just added by show().
        showCallbacks.forEach {
            it.onAdError(
                error
            )
        }
        // Reports the render-failure status with price 0, tag 0 and no content map.
        if (isPlatformSupported()) {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdOutcome(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                AdConstants.AdStatus.AD_RENDER_FAILURE.status,
                showTime - winTime,
                0,
                null, ""
            )
        } else {
            AdSdk.DeviceHelper.instance.clusterConfig.trackListener?.onAdOutcome(
                instanceId,
                adInfo.slotId,
                adInfo.responseCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                AdConstants.AdStatus.AD_RENDER_FAILURE.status,
                showTime - winTime,
                0L,
                null, ""
            )
        }
    }

    /*
     * 广告展示失败
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    fun failShow(errorCode: Int?, errorMessage: String?) {
        // A null code becomes 0.
        onShowFailed(AdError(errorCode ?: 0, errorMessage))
    }

    /*
     * 设置广告状态
     * @param state 广告状态
     */
    fun setState(state: Int) {
        // Writes any value directly; adType, currentState and onActivityDestroy read whatever is
        // set here.
        this.state = state
    }

    /**
     * 销毁广告实例
     */
    @CallSuper
    override fun destroy() {
        // Subclasses overriding destroy must call super, so state 6 is recorded and reportHelper
        // is unregistered.
        state = 6
        Logs.Logger.getWriter(LookupStrings.lookup("", "")).info(
            LookupStrings.lookup("", "") + this + LookupStrings.lookup("", "") + instanceId
        )
        (AdSdk.DeviceHelper.instance.context as? Application)?.unregisterActivityLifecycleCallbacks(
            reportHelper
        )
    }

    /*
     * 生命周期函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    /**
     * Runs on ON_DESTROY only when this instance observes a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // An ad still in state 3 (handed to doShow, no exposure recorded) that is not a ReusableAd
        // drops back to state 2 instead of being destroyed; every other case, including any
        // ReusableAd, is destroyed.
        if (state == 3 && this !is ReusableAd) {
            state = 2
        } else {
            destroy()
        }
    }

    // The adapters of the five networks report the same few events under their own names.

    /** Fill with a price (reportLoaded / notifyLoaded / reportLoad / reportWin). */
    open fun reportLoaded(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) =
        onWin(price, contentMap, requestId)

    /**
     * gatherMap becomes the content map; requestId stays null, so the tracker receives an empty
     * request id.
     */
    fun notifyLoaded(price: String, gatherMap: Map<*, *>? = null) = onWin(price, gatherMap)

    /**
     * Reports a win with no content map and no request id.
     */
    fun reportLoad(price: String) = onWin(price)

    fun reportWin(price: String) = onWin(price)

    /** Shown (exposure). BaseAd names it onClick. */
    fun reportExposure() = onClickNoPrice()

    /**
     * Records an exposure with an explicit price and the configured ids.
     */
    fun reportExposure(price: String) = onClick(price)

    fun notifyShow() = onClickNoPrice()

    fun reportShow(price: String) = onClick(price)

    fun reportExposed(price: String) = onClick(price)

    /**
     * Network-reported ids may replace the stored ones, as in onClick.
     */
    fun reportShow(platformId: Int?, platformAdId: String?, price: String?) = onClick(platformId, platformAdId, price)

    /** Shown, as TopOn's adapters report it with the network that filled. */
    fun onLoaded(platformId: Int?, platformAdId: String?, price: String?, requestId: String?) =
        onClick(platformId, platformAdId, price, requestId)

    /** Clicked. BaseAd names it onLose. */
    fun reportClick() = onLoseNoPrice()

    /**
     * Same path as reportClick().
     */
    fun notifyClick() = onLoseNoPrice()

    /**
     * Unlike reportClicked, accepts a null price, which onLose turns into 0.
     */
    fun reportClick(price: String?) = onLose(adInfo.platformConfig?.platformId, adInfo.platformAdId, price)

    fun reportClicked(price: String) = onLose(price)

    /**
     * A null platformId throws in the supported branch of onLose.
     */
    fun reportClick(platformId: Int?, platformAdId: String?, price: String?) = onLose(platformId, platformAdId, price)

    /**
     * Same path as failShow, but with a ready-made AdError.
     */
    fun showError(error: AdError) = onShowFailed(error)
}
