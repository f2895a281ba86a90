/*
 * Collects the init flow into a LaunchFlagCollector bound to this activity, suspending while it
 * collects.
 */
package neo.android.ctscroge.tjb.launch

import app.ad.report.AppInitializer

internal suspend fun BaseLauncherActivity.observeLaunchFlag() {
    AppInitializer.initFlow
        .collect(LaunchFlagCollector(activity = this))
}
