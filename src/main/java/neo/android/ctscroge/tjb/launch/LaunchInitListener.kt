package neo.android.ctscroge.tjb.launch

import callback.LaunchCallback

internal class LaunchInitListener(private val activity: BaseLauncherActivity) : LaunchCallback {
    override fun onSuccess() {
        activity.onLaunchReady()
    }

    override fun onFailure() {
        activity.onLaunchReady()
    }
}
