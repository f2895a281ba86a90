package com.app.mobile.ui.core.launcher

/**
 * 启动屏状态
 */
sealed class LauncherState {
    object SplashState : LauncherState()

    object LoadingState : LauncherState()

    object ErrorState : LauncherState()

    object MainState : LauncherState()

    object GuideState : LauncherState()

    /** The privacy agreement has not been accepted yet: the launcher shows the agreement dialog. */
    object AgreementState : LauncherState()

    /** The user has just accepted the agreement. */
    object AgreedState : LauncherState()
}
