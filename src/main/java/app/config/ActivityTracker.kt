/*
 * Registers as the app's lifecycle callbacks through one lazily created instance, keeping the set
 * of live activities, the most recent activity and two started-activity counters. When the last
 * started activity of the main process stops, it sends a broadcast built from the package name.
 * Three seconds later it may show a recall notification if the app is still in the background and
 * the flags allow it. Setting shouldNotify to false skips one such background transition.
 */
package app.config

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ad.report.StringLookup as LookupStrings
import app.address.ScopeProvider
import app.ads5.NoviceManager as NoviceConfig
import com.b.w.mobile.ui.recall.RecallNotificationHelper as NotificationHelper
import app.flags.FlagHolder
import app.log.LogSink
import app.util.AppContext as ContextHolder
import app.util.AppUtils as ProcessUtils
import com.b.w.mobile.ui.core.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private const val Delay3000 = 3000

        val instance: ActivityTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityTracker()
        }

        // The call forms other callers use for the same instance.
        @JvmStatic @JvmName("obtainInstance") fun getInstance(): ActivityTracker = instance
        @JvmStatic fun getInstanceLazy(): ActivityTracker = instance

        /**
         * When false, the next background transition sends no broadcast and shows no notification,
         * then this is set back to true.
         */
        var shouldNotify = true
    }

    /**
     * Holds activities from onActivityCreated until onActivityDestroyed; being a set, an activity
     * added twice is stored once.
     */
    val activities: MutableSet<Activity> = HashSet()
    /**
     * Updated on create, start and resume; no callback here clears it on stop or destroy.
     */
    var currentActivity: Activity? = null
        private set
    /**
     * Starts minus stops for every activity type; zero means no activity is started.
     */
    private var startedCount = 0
    /**
     * Counts only BaseActivity instances whose isIgnoredByTracker() is false, under the same
     * non-negative guard as startedCount.
     */
    var startedNonBaseCount = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
        currentActivity = activity
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
        activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
    }

    override fun onActivityStarted(activity: Activity) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
        // Incremented for every activity, whether or not it is a BaseActivity.
        startedCount++
        if (activity is BaseActivity && !activity.isIgnoredByTracker()) {
            startedNonBaseCount++
        }
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        LogSink.tag(LookupStrings.decode("", ""))
            .d(LookupStrings.decode("", "") + activity)
        // Keeps both counters from going below zero when a stop arrives without a matching counted
        // start.
        if (startedCount > 0) {
            startedCount--
            if (activity is BaseActivity && !activity.isIgnoredByTracker() && startedNonBaseCount > 0) {
                startedNonBaseCount--
            }
        }

        // True for any non-BaseActivity and for a BaseActivity that is not ignored, so an ignored
        // BaseActivity stopping never triggers the background handling.
        val isActivityNotInBackground = (activity is BaseActivity).not() || !activity.isIgnoredByTracker()

        // Last started activity of the main process stopped: the app went to the background
        if (isActivityNotInBackground && startedCount == 0
            && ProcessUtils.readProcessName() == activity.packageName
        ) {
            if (shouldNotify) {
                activity.sendBroadcast(Intent(activity.packageName + LookupStrings.decode("", "")))
                val owner: LifecycleOwner = ProcessLifecycleOwner.get()
                // Scoped to the process lifecycle owner rather than the activity that just
                // stopped.
                ScopeProvider.scopeFor("", "", owner, owner).launch {
                    // Waits 3000 ms before checking. If the app returned to the foreground
                    // meanwhile, isInBackground stops the notification.
                    delay(Delay3000.toLong())

                    if (!FlagHolder.isEnabled()
                        && ApplicationLifecycleObserver.isInBackground
                        && NoviceConfig.enabled
                    ) {
                        // Uses the app-wide context holder rather than the captured activity; the
                        // !! throws if that context is unset.
                        NotificationHelper.showNotification(ContextHolder.context!!)
                    }
                }
            } else {
                // Skipping uses up the suppression, so the following background transition
                // notifies again.
                shouldNotify = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
