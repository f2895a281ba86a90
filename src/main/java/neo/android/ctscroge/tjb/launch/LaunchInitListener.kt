/*
 * Resumes the launch through onLaunchReady whether login init succeeds or fails, so neither
 * outcome stalls startup.
 */
package neo.android.ctscroge.tjb.launch

import login.LoginCallback as LaunchCallback

internal class LaunchInitListener(private val activity: BaseLauncherActivity) : LaunchCallback {
    override fun onSuccess() {
        activity.onLaunchReady()
    }

    override fun onFailure() {
        activity.onLaunchReady()
    }
}
