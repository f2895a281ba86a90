/*
 * Turns each emitted LauncherState into the activity's launch steps. Splash and Main both run
 * onAfterLaunch, the storage permission request and onBeforeLaunch. Splash adds delayed permission
 * handling and onPreLaunch. Main adds crash-report setup, the shown mark, a login listener and
 * onPostLaunchFlow. Agreement and Guide show dialogs from the activity, Agreed starts watching the
 * init flag and switches the view model to Splash, and Error finishes the activity. Any other
 * state is ignored.
 */
package neo.android.ctscroge.tjb.launch

import android.os.Build
import com.app.mobile.ui.core.launcher.LauncherState
import com.tencent.bugly.crashreport.CrashReport
import app.ad.report.StringLookup
import app.channel.ConfigKeys
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import app.launch.LaunchHelper
import app.markers.TrackingFacade

internal class LauncherStateCollector(private val activity: BaseLauncherActivity) :
    FlowCollector<LauncherState> {
    override suspend fun emit(value: LauncherState) {
        when (value) {
            LauncherState.SplashState -> {
                activity.onAfterLaunch()
                activity.requestStoragePermission()
                activity.handlePermissionsWithDelays()
                activity.onBeforeLaunch()
                activity.onPreLaunch()
            }

            LauncherState.MainState -> {
                // Crash reporting is only set up for the matching channel
                val appChannel = StringLookup.lookup("", "")
                if (appChannel == ConfigKeys.channel()) {
                    // Reports are tagged with the device model (lowercased with the default
                    // locale), the channel, a version string and a package name.
                    val userStrategy = CrashReport.UserStrategy(activity.application).apply {
                        val deviceModel = Build.MODEL.lowercase(locale = Locale.getDefault())
                        setDeviceModel(deviceModel)
                        setAppChannel(ConfigKeys.channel())
                        setAppVersion(StringLookup.lookup("", ""))
                        setAppPackageName(StringLookup.lookup("", ""))
                    }

                    CrashReport.setIsDevelopmentDevice(activity.application, false)
                    // The app id comes from resources, and the strategy built above is passed in.
                    CrashReport.initCrashReport(
                        activity.application,
                        activity.getString(R.string.crash_report_app_id),
                        false,
                        userStrategy
                    )
                }

                activity.onAfterLaunch()
                LaunchHelper.markShown()
                activity.requestStoragePermission()
                activity.onBeforeLaunch()
                // The listener calls onLaunchReady after login init, whether it succeeds or fails.
                TrackingFacade.addLoginListener(LaunchInitListener(activity))
                activity.onPostLaunchFlow()
            }

            LauncherState.AgreementState -> {
                activity.getAgreementDialog()
                    .show(activity.supportFragmentManager, StringLookup.lookup("", ""))
            }

            LauncherState.AgreedState -> {
                // Agreed: the agreed flag is stored once the SDKs are up, and the splash flow runs
                activity.lifecycleScope.launch { activity.observeLaunchFlag() }
                activity.viewModel().stateFlow.value = LauncherState.SplashState
            }

            LauncherState.GuideState -> {
                activity.getAgreementArrestDialog()
                    .show(activity.supportFragmentManager, StringLookup.lookup("", ""))
            }

            LauncherState.ErrorState -> {
                activity.finish()
            }

            else -> {}
        }
    }
}
