package neo.android.ctscroge.tjb.launch

/** Launcher entry of the "uninstall" home-screen shortcut (see [BaseLauncherActivity.buildShortcuts]). */
open class UninstallLauncherActivity : BaseLauncherActivity()
