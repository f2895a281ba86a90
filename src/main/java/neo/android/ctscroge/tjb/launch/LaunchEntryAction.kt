/*
 * When invoked, runs the launch-entry check and then reports the ad failure, in that order.
 */
package neo.android.ctscroge.tjb.launch

internal class LaunchEntryAction(private val activity: BaseLauncherActivity) : () -> Unit {
    override fun invoke() {
        activity.checkLaunchEntry()
        activity.reportAdFailure()
    }
}
