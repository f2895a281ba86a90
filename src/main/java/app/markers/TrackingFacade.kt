/*
 * Gives Java and Kotlin callers one static entry point to the tracking SDK: initTracking starts
 * the parts in a fixed order, and each report or setting call forwards its arguments unchanged to
 * a holder's value. Event and timing calls go to BiddingWrapper; ad action, error, request,
 * content and price calls go to EventReporterHolder; login listeners and attribution status go to
 * LoginHolder; queue flush and attribution start go to the AdSourceEntry manager. The only state
 * kept here is the initialized flag, which stops repeated initTracking calls once it is set.
 */
package app.markers

import startup.Bootstrap
import warmup.Warmer
import session.LoginHolder
import actions.BiddingWrapper
import core.AppContextHolder
import core.TextAssetReader
import adevents.ActionType
import login.LoginCallback
import adsource.AdSourceEntry
import adreport.EventReporterHolder
import android.app.Application
import android.content.Context
import app.callbacks.TrackerState
import kotlin.jvm.JvmStatic

object TrackingFacade {
    /**
     * Public and writable from Java as a plain field; initTracking sets it before any startup step
     * runs.
     */
    @JvmField
    var initialized = false

    /**
     * Timed event report; takeTime, customParams and needReportPrevious are passed through to
     * BiddingWrapper without checks.
     */
    @JvmStatic
    fun reportTimedEvent(
        action: String,
        type: String,
        takeTime: Long,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean
    ) {
        BiddingWrapper.holder().value.reportTimedEvent(
            action,
            type,
            takeTime,
            customParams,
            needReportPrevious
        )
    }

    /**
     * 事件上报
     * @param action - 用户行为
     * @param type - 操作类型
     * @param customParams - 其它自定义参数，可选
     * @param needReportPrevious - 是否上报之前记录的行为
     */
    @JvmStatic
    fun reportEvent(
        action: String,
        type: String,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean
    ) {
        // Same call as reportTimedEvent with takeTime fixed at 0L, so plain events reach
        // BiddingWrapper as timed events of zero duration.
        BiddingWrapper.holder().value.reportTimedEvent(
            action,
            type,
            0L,
            customParams,
            needReportPrevious
        )
    }

    /**
     * 用户行为上报
     *
     * @param actionType      - 用户行为类型
     * @param platformId      - 平台Id
     * @param platformAdId    - 平台的广告Id
     * @param slotId          - 广告位Id
     * @param waterfallId     - 瀑布流Id
     * @param waterfallAdId   - 瀑布流的广告Id
     * @param adType          - 广告类型
     * @param timeLength      - 广告时长
     * @param price           - 价格
     * @param result          - 上报结果
     * @param reqId           - AdRequestID
     */
    @JvmStatic
    fun reportAdAction(
        actionType: ActionType,
        uuid: String,
        slotId: Int,
        adType: Int,
        platformId: Int,
        platformAdId: String,
        waterfallId: Int,
        waterfallAdId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        reqId: String
    ) {
        // Arguments are forwarded in declaration order, with uuid second after actionType, to the
        // reporter held by EventReporterHolder.
        EventReporterHolder.holder().value.reportAdAction(
            actionType,
            uuid,
            slotId,
            adType,
            platformId,
            platformAdId,
            waterfallId,
            waterfallAdId,
            price,
            result,
            timeLength,
            reqId
        )
    }

    /**
     * 上报广告错误信息
     */
    @JvmStatic
    fun reportAdError(
        uuid: String,
        slotId: Int,
        adType: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String,
        csjAdTimes: Int
    ) {
        EventReporterHolder.holder().value.reportAdError(
            uuid,
            slotId,
            adType,
            platformId,
            platformAdId,
            price,
            code0,
            code1,
            fullMessage,
            csjAdTimes
        )
    }

    /**
     * 上报广告请求
     */
    @JvmStatic
    fun reportAdRequest(
        uuid: String,
        slotId: Int,
        adType: Int,
        platformId: Int,
        platformAdId: String
    ) {
        EventReporterHolder.holder().value.reportAdRequest(
            uuid,
            slotId,
            adType,
            platformId,
            platformAdId
        )
    }

    /**
     * 上报广告明细
     */
    @JvmStatic
    fun reportAdContent(
        uuid: String,
        slotId: Int,
        adType: Int,
        platformId: Int,
        platformAdId: String,
        waterfallId: Int,
        waterfallAdId: String,
        price: Int,
        modelId: Int,
        content: String
    ) {
        EventReporterHolder.holder().value.reportAdContent(
            uuid,
            slotId,
            adType,
            platformId,
            platformAdId,
            waterfallId,
            waterfallAdId,
            price,
            modelId,
            content
        )
    }

    @JvmStatic
    fun warmUpReporter() {
        Warmer.warmUp()
    }

    @JvmStatic
    fun setAttributionStatus(atrbStatus: Boolean) {
        LoginHolder.holder().value.setAttributionStatus(atrbStatus)
    }

    /**
     * Returns TextAssetReader.holder.value; the trackerState property and the four alias methods
     * below all read through this one call, so they all yield whatever it yields.
     */
    @JvmStatic
    fun getTrackerState(): TrackerState {
        return TextAssetReader.holder.value
    }

    /**
     * Returns the object itself, giving Java code an instance on which to call non-static members
     * such as currentUser.
     */
    @JvmStatic
    fun getInstance(): TrackingFacade = this

    /** The SDK's user and session state, under the names the screens use. */
    @get:JvmName("trackerStateValue")
    val trackerState: TrackerState get() = getTrackerState()

    /**
     * currentUser, currentSession, onLoginSuccess and analyzer take no arguments and differ only
     * in name; each returns getTrackerState().
     */
    fun currentUser(): TrackerState = getTrackerState()

    fun currentSession(): TrackerState = getTrackerState()

    fun onLoginSuccess(): TrackerState = getTrackerState()

    fun analyzer(): TrackerState = getTrackerState()

    /**
     * 初始化
     *
     * @param application - Application
     * @param epConfig - EP配置
     * @param trackConfig - 本地日志配置
     * @param bwInitializedCallback - 初始化后回调函数
     */
    @JvmStatic
    fun initTracking(
        application: Application,
        epConfig: EpConfig,
        trackConfig: AdActivityCallback? = null,
        bwInitializedCallback: TrackerInitCallback? = null
    ) {
        // Once initialized is true, later calls return here, and their arguments, including any
        // new callback, are ignored.
        if (initialized) return
        // Set before the steps below, so a call that re-enters during startup, or that follows one
        // which threw, also returns early.
        initialized = true
        // Startup steps run in this order: Bootstrap, then the app context holder with epConfig,
        // then the ad-source manager, which alone receives bwInitializedCallback, then
        // BiddingWrapper with trackConfig.
        Bootstrap.start()
        AppContextHolder.init(application, epConfig)
        AdSourceEntry.Manager.instance().init(application, epConfig, bwInitializedCallback)
        BiddingWrapper.holder().value.init(application, trackConfig)
    }

    @JvmStatic
    fun reportAdPrice(slotId: Int, platformId: Int, platformAdId: String, price: Int) {
        EventReporterHolder.holder().value.reportAdPrice(
            slotId,
            platformId,
            platformAdId,
            price
        )
    }

    @JvmStatic
    fun addLoginListener(loginCallback: LoginCallback?) {
        LoginHolder.holder().value.addLoginListener(loginCallback)
    }

    @JvmStatic
    fun startAttributionTracking(context: Context) {
        AdSourceEntry.Manager.instance().startAttribution(context)
    }

    /**
     * 修改上报缓存数
     */
    @JvmStatic
    fun setPreviousActionsMaxSize(previousActionsMaxSize: Int) {
        // The new limit goes straight to BiddingWrapper; no range check is made here, so zero or
        // negative values reach it as given.
        BiddingWrapper.holder().value.setPreviousActionsMaxSize(previousActionsMaxSize)
    }

    @JvmStatic
    fun flushQueue() {
        // Flush is handled by the AdSourceEntry manager, the same object that initTracking
        // initializes and startAttributionTracking uses.
        AdSourceEntry.Manager.instance().flush()
    }
}
