/*
 * Decides which launcher screen comes first, and whether the agreement dialog or a splash ad may
 * appear. On the first read of stateFlow, the agreement flag is checked first. It was loaded from
 * LocalStore when the ViewModel was built. If it is unset, LaunchHelper chooses between
 * SplashState and MainState. Each splash check pairs the coldLaunch value captured at construction
 * with live queries on TrackingFacade's splash callbacks, so repeated calls can give different
 * results.
 */
package com.app.mobile.ui.core.launcher

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.channel.ConfigKeys as AppConfig
import com.b.w.mobile.ui.core.BaseViewModel
import app.config.ConfigManager as ConfigStore
import kotlinx.coroutines.flow.MutableStateFlow
import app.launch.LaunchHelper
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.markers.TrackingFacade

/**
 * 启动屏 ViewModel
 * 管理启动屏的状态和业务逻辑
 */
class LauncherViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        @JvmField
        val KEY_PRIVACY_AGREED = StringLookup.decode("", "")

        @JvmField
        val KEY_FIRST_A = StringLookup.decode("", "")

        @JvmField
        val KEY_FIRST_B = StringLookup.decode("", "")

        @JvmField
        val KEY_SPLASH_SHOWN = StringLookup.decode("", "")
    }

    // 状态流
    val stateFlow: MutableStateFlow<LauncherState> by lazy {
        // Lazy is required here: privacyAgreed and agreementRequired are declared below, so an
        // eager initializer would run first and read agreementRequired as false; lazy defers the
        // choice to the first access, after construction.
        MutableStateFlow(
            if (agreementRequired) {
                LauncherState.AgreementState  // 先同意隐私协议
            } else if (LaunchHelper.shouldShowSplash()) {
                LauncherState.SplashState    // 显示闪屏
            } else {
                LauncherState.MainState          // 直接主界面
            }
        )
    }

    // 从本地存储读取，默认为 true
    var privacyAgreed: Boolean = LocalStore.getInstance().getBoolean(StringLookup.decode("", ""), true)

    /** Whether the privacy agreement still has to be accepted; fixed when the VM is made. */
    val agreementRequired: Boolean = !privacyAgreed

    /**
     * Captured once at construction, and reused by every later splash check on this ViewModel.
     */
    val coldLaunch = ApplicationLifecycleObserver.isColdLaunch()

    fun canShowSplashAd(): Boolean {
        return coldLaunch &&
                TrackingFacade.trackerState.splashCallbacks()
                    .isAgreementAccepted() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdDisabled() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdBlocked()
    }

    /**
     * Applies the same conditions in the same order as canShowSplashAd; && stops at the first
     * false, so the callbacks are not queried when coldLaunch is false.
     */
    fun canShowSplashAdOnColdStart(): Boolean {
        return coldLaunch &&
                TrackingFacade.trackerState.splashCallbacks()
                    .isAgreementAccepted() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdDisabled() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdBlocked()
    }

    /**
     * Uses the caller's needSplashAd in place of coldLaunch; false short-circuits before any
     * callback is queried.
     */
    fun canShowSplashAfterAgreement(needSplashAd: Boolean): Boolean {
        return needSplashAd &&
                TrackingFacade.trackerState.splashCallbacks()
                    .isAgreementAccepted() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdBlocked() &&
                !TrackingFacade.trackerState.splashCallbacks()
                    .isSplashAdDisabled()
    }

    /**
     * Requires needSplashAd plus any one of: agreement accepted, a channel matching the decoded
     * value, or splashEnabled true; a null config yields null, and null == true is false.
     */
    fun shouldShowAgreement(needSplashAd: Boolean): Boolean {
        return needSplashAd &&
                (TrackingFacade.trackerState.splashCallbacks()
                    .isAgreementAccepted() ||
                        AppConfig.getChannel() == StringLookup.decode("", "") ||
                        ConfigStore.getConfig()?.splashEnabled == true)
    }

    /** Whether the launcher adds its home-screen shortcut: the remote config's status switch (0 removes them). */
    fun isShortcutEnabled(): Boolean = (ConfigStore.loadConfig()?.status?.value ?: 0) != 0

    /**
     * Overwrites any earlier value stored under KEY_SPLASH_SHOWN.
     */
    fun markSplashShown() {
        LocalStore.getInstance().putBoolean(KEY_SPLASH_SHOWN, false)
    }
}
