/*
 * Handles the launch ad-load result by reporting a timed event and recording the result on the
 * activity's loading state. It calls onDone on both load and timeout, so the launch continues
 * either way.
 */
package neo.android.ctscroge.tjb.launch

import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad
import app.ad.report.StringLookup
import RenreLia.TimingReporter

internal class LaunchAdListener(
    private val activity: BaseLauncherActivity,
    private val onDone: () -> Unit,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: Ad) {
        TimingReporter.reportTimedEvent(activity.eventPrefix() + StringLookup.lookup(
            "",
            ""
        ))
        // The ad is stored before the loading state becomes true.
        activity.adSlot = adFlyweight
        activity.getLoadingState().value = true
        onDone()
    }

    override fun onTimeout() {
        TimingReporter.reportTimedEvent(activity.eventPrefix() + StringLookup.lookup(
            "",
            ""
        ))
        // A timeout leaves adSlot untouched and only marks loading as false.
        activity.getLoadingState().value = false
        onDone()
    }
}
