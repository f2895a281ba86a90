package adpolicy

import app.adconfig.AdConfig

/** The ad policy the C-skin ad-progress dialog asks before it chains a feed ad after the reward video. */
object TaCmTool {
    /** Whether an extra ad may be shown now: not while the app-wide ad switch is off. */
    @JvmStatic
    fun allowShowAd(): Boolean = !AdConfig.isDisabled()
}
