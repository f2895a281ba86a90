package app.ad.banner

import ad.banner.DialogShow
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads2.Ad
import app.ads2.AdEventListener
import app.ads4.AdSlotManager
import app.ads4.TimeoutListener
import app.config.ActivityTracker

/**
 * Ad helpers of the reward home page.
 */
object AdDialogs {

    /** The dialog-show helper under this name (see [DialogShow]). */
    @JvmStatic
    fun showDialog(messageData: String, messageKey: String, checkedManager: FragmentManager?, tagData: String, tagKey: String, dialog: DialogFragment, manager: FragmentManager) =
        DialogShow.show(messageData, messageKey, checkedManager, tagData, tagKey, dialog, manager)

    /**
     * Loads the home page's interstitial (slot 1020) at [width] x [height] and shows it over the current
     * activity; its events (impression, click, reward) go to [listener].
     */
    @JvmStatic
    fun acquireLock(width: Int, height: Int, listener: AdEventListener) {
        AdSlotManager.getInstance().loadAd(1020, width, height, object : TimeoutListener {
            override fun onAdLoaded(adFlyweight: Ad) {
                val activity = ActivityTracker.instance.currentActivity ?: return
                adFlyweight.show(activity, activity.window.decorView as ViewGroup, listener)
            }

            override fun onTimeout() {
            }
        })
    }
}
