package feature

import app.config.ConfigManager

/** Feature switches of the main screen, read from the remote app config. */
object FeatureFlags {
    /** The themed tab-bar background; on when the remote config's feature switch is on. */
    fun isTabThemeEnabled(): Boolean = ConfigManager.isFeatureEnabled()
}
