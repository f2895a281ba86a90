package app.ad.report

import BriroVex.ActivityProvider
import android.app.Activity
import app.config.ActivityTracker

/** Gives the ad SDKs the activity in front, from the app's activity tracker. */
class ActivityGetter : ActivityProvider {
    override fun getCurrentActivity(): Activity? = ActivityTracker.instance.currentActivity
}
