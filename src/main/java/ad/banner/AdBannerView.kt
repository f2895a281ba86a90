/*
 * Keeps the host activity's screen awake while this view shows ads, until the day's click limit is
 * reached. Each call to updateKeepScreenOn sets the keep-screen-on flag and posts one delayed
 * MSG_CLEAR_FLAG message. When that message fires, ClearFlagCallback shows a held ad of type 2
 * again, or else requests an ad for slot 1020 and shows it once loaded. Clicks are counted per day
 * in the local store, and that count stops the cycle. Touches, resume and ad close drop the
 * pending message and call updateKeepScreenOn again.
 */
package ad.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.ad.report.StringLookup as LookupStrings
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdLoader
import app.error.AdError
import app.util.Time
import app.config.ConfigManager
import app.log.LogSink
import app.storage.LocalStore as AccessPoint
import RenreLia.TimingReporter

/**
 * The view passes itself as the ad's listener. Its context is cast to Activity in several places,
 * so it must be created with an Activity context or those casts throw ClassCastException.
 */
class AdBannerView : FrameLayout, AdEventListener {
    /**
     * Ad currently held by this view.
     */
    var ad: Ad? = null
    /**
     * Written by pause and resume and read only in the load callback. It only decides whether a
     * freshly loaded ad is shown.
     */
    private var active = true
    
    /**
     * Receives [MSG_CLEAR_FLAG] once the screen-on delay has passed.
     */
    private val handler = Handler(ClearFlagCallback())
    
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrRes: AttributeSet?) : this(context, attrRes, 0)

    constructor(context: Context, attrRes: AttributeSet?, defStyleAttr: Int) : super(context, attrRes, defStyleAttr)
    
    /**
     * Cancels the pending check and marks the view inactive, so a newly loaded ad is not shown.
     */
    fun pause() {
        LogSink.log(LookupStrings.decode("", ""))
        // With the message removed, no new load starts after pause. A load already in flight still
        // stores its ad, but the load callback will not show it.
        handler.removeMessages(MSG_CLEAR_FLAG)
        active = false
    }
    
    /**
     * Marks the view active again and re-evaluates the keep-screen-on state.
     */
    fun resume() {
        LogSink.log(LookupStrings.decode("", ""))
        active = true
        // Removing first keeps at most one message pending. Without this, each resume would stack
        // another delayed message.
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
    }
    
    /**
     * Keeps the screen on and schedules [MSG_CLEAR_FLAG]:
     * - only when the config switches allow it,
     * - not once the click count of the current day has reached [MAX_SHOW_COUNT].
     */
    fun updateKeepScreenOn() {
        // Either early return leaves the window flag as it was and schedules nothing.
        if (!ConfigManager.getInstance().switches().isScreenOnEnabled()) return
        if (ConfigManager.getInstance().switches().isScreenOnSuppressed()) return
        
        val engageKey = SHOW_COUNT_KEY
        val engageCount = AccessPoint.store().getInt(engageKey, 0)
        
        val engageTsKey = SHOW_TIME_KEY
        val lastTs = AccessPoint.store().getLong(engageTsKey, 0L)
        
        // Daily gate: once the limit is reached on the day of lastTs, the screen may turn off
        if (engageCount >= MAX_SHOW_COUNT && Time.dayOf(lastTs) >= Time.dayOf(System.currentTimeMillis())) {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        
        // Keep screen on; check again after a delay
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only one message is posted per call, and handleMessage does not post another. The next
        // cycle therefore waits for a touch, resume or ad close to call this method again.
        handler.sendEmptyMessageDelayed(MSG_CLEAR_FLAG, HIDE_DELAY_MS)
    }
    
    override fun onAdImpression() {
    }
    
    override fun onAdError(adError: AdError) {
    }
    
    override fun onAdClicked() {
        TimingReporter.reportClick(LookupStrings.decode("", ""))
        // Count clicks per day
        val engageKey = SHOW_COUNT_KEY
        val engageCount0 = AccessPoint.store().getInt(engageKey, 0)
        
        val engageTsKey = SHOW_TIME_KEY
        val lastTs = AccessPoint.store().getLong(engageTsKey, 0L)
        val now = System.currentTimeMillis()
        AccessPoint.store()
            .putInt(
                engageKey,
                if (Time.dayOf(lastTs) >= Time.dayOf(now)) (engageCount0 + 1) else 1
            )
        // Every click updates the timestamp, so the day test always compares against the most
        // recent click.
        AccessPoint.store().putLong(engageTsKey, now)
    }
    
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        validateRequest(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        TimingReporter.reportClose(LookupStrings.decode("", ""))
        // Treated as the ad closing: the held ad is destroyed and cleared, so the next message
        // loads a new ad instead of showing this one again.
        ad?.destroy()
        ad = null
        LogSink.log(LookupStrings.decode("", ""))
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
    }
    
    inner class ClearFlagCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_CLEAR_FLAG) {
                // An ad of type 2 is shown again without a new request, and no load is started.
                if (ad != null && ad?.adType == 2) {
                    LogSink.log(LookupStrings.decode("", ""))
                    ad?.show(
                        context as Activity,
                        this@AdBannerView,
                        this@AdBannerView
                    )
                    return false
                }
                LogSink.log(LookupStrings.decode("", ""))
                TimingReporter.reportRequest(LookupStrings.decode("", ""))
                AdLoader.getInstance()
                    .requestAd(1020, callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: Ad) {
                            TimingReporter.reportLoad(LookupStrings.decode("", ""))
                            // The ad is stored even when it is not shown here. A later message can
                            // then show it if its type is 2.
                            ad = adFlyweight
                            LogSink.log(
                                LookupStrings.decode(
                                    "",
                                    ""
                                ) +
                                        active
                            )
                            
                            // Show only if no check is pending and the view is active
                            if (!handler.hasMessages(MSG_CLEAR_FLAG) && active) {
                                LogSink.log(
                                    LookupStrings.decode(
                                        "",
                                        ""
                                    )
                                )
                                TimingReporter.reportLoad(LookupStrings.decode("", ""))
                                adFlyweight.show(
                                    context as Activity,
                                    this@AdBannerView,
                                    this@AdBannerView
                                )
                            }
                        }
                        
                        override fun onTimeout() {
                        }
                    })
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false
        }
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch restarts the HIDE_DELAY_MS timer, so the message fires only after that long
        // without any touch.
        handler.removeMessages(MSG_CLEAR_FLAG)
        updateKeepScreenOn()
        LogSink.log(LookupStrings.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }
    
    
    companion object {
        @JvmField
        val SHOW_COUNT_KEY = LookupStrings.decode("", "")
        @JvmField
        val SHOW_TIME_KEY = LookupStrings.decode("", "")
        const val MAX_SHOW_COUNT: Int = 10
        const val HIDE_DELAY_MS: Long = 10000
        const val MSG_CLEAR_FLAG: Int = 10102
    }
    
}
