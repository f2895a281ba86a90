/*
 * Receives an application's activity lifecycle callbacks and passes every one except state saving
 * to an optional listener. It remembers the latest started activity and sums foreground time: each
 * start stamps the wall clock, and each stop adds the time since that stamp to the total.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(val listener: ActivityListener? = null) : Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock millis of the latest start, read by the next stop.
     */
    private var foregroundStart: Long  = 0
    var foregroundTotal: Long  = 0
        private set
    var currentActivity: Activity? = null
        private set

    /** How long the ad's activity was in the foreground (the "activity time" of the reports). */
    val reportTag: Long get() = foregroundTotal

    /** The activity the ad was shown over. */
    val reportData: Activity? get() = currentActivity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        listener?.onCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        foregroundStart = System.currentTimeMillis()
        currentActivity = activity
        listener?.onStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        listener?.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        listener?.onPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // For example, a start at 1000 and a stop at 4000 add 3000 ms; nothing in this class
        // resets the total.
        foregroundTotal += (System.currentTimeMillis() - foregroundStart)
        listener?.onStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check means destroying some other activity keeps the current one.
        if (currentActivity === activity) currentActivity = null
        listener?.onDestroyed(activity)
    }
}
