/*
 * Shows a full-screen wallet notice with a logo, picture, title and description over an activity,
 * using a non-focusable LoadCallback window. The companion holds one shared instance:
 * show(activity, logo, pic, title, desc, listener) dismisses any previous popup and fills a fresh
 * one, and show(act) or showOnCurrentActivity then displays it. Each display posts an automatic
 * dismiss after 5 s on a main-thread handler, and dismiss cancels pending callbacks and clears the
 * shared instance.
 */
package com.b.w.mobile.ui.core.wallet

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.config.ActivityTracker
import app.config.LoadCallback
import com.b.w.mobile.ui.core.R

class WalletPopup(context: Context) {
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var popup: LoadCallback = LoadCallback(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, R.layout.BBbbb9655bb)
    private val actionView: View
    private val logo: ImageView
    private val picImage: ImageView
    private val titleText: TextView
    private val descText: TextView

    init {
        popup.window?.isFocusable = false
        popup.window?.isOutsideTouchable = false
        popup.window?.animationStyle = R.style.A8nnnAnn309
        // Each lookup is cast with as, so a null content view or a missing id throws during
        // construction instead of leaving a null field.
        actionView = popup.contentView?.findViewById<View>(R.id.Hll965llH7l) as View
        logo = popup.contentView?.findViewById<ImageView>(R.id.Dyy1Dyy325y) as ImageView
        picImage = popup.contentView?.findViewById<ImageView>(R.id.Ea628Eaaaa9) as ImageView
        titleText = popup.contentView?.findViewById<TextView>(R.id.Kz128zzKzz1) as TextView
        descText = popup.contentView?.findViewById<TextView>(R.id.IsIss9s507s) as TextView
    }

    fun dismiss() {
        popup.dismiss()
        // Cancels both the delayed retry show and the 5 s auto-dismiss, so neither fires after the
        // popup is gone.
        handler.removeCallbacksAndMessages(null)
        // After this, the companion's show(act) does nothing until a new popup is built.
        instance = null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        actionView.setOnClickListener(listener)
    }

    fun setDesc(id: Int) {
        descText.text = actionView.context?.getString(id)
    }

    fun setLogo(id: Int) {
        // An id of 0 keeps whatever logo the layout already shows.
        if (0 != id) {
            logo.setImageResource(id)
        }
    }

    fun setPic(id: Int) {
        // An id of 0 hides the picture area entirely instead of leaving it blank.
        if (0 == id) {
            picImage.visibility = View.GONE
            return
        }
        picImage.setImageResource(id)
    }

    fun setTitle(id: Int) {
        titleText.text = actionView.context?.getString(id)
    }

    /**
     * Shows the popup over the activity's decor view, retrying once after 200 ms if the
     * view is not attached yet, and dismisses it after 5 s.
     */
    fun show(activity: Activity) {
        val view = activity.window.decorView
        if (view.windowToken == null) {
            handler.postDelayed({ showPopupAt(view, activity) }, 200)
        } else {
            popup.showAt(view, 0, 0)
        }
        // The timer starts now, so on the retry path the popup stays visible for about 4.8 s.
        handler.postDelayed({ dismiss() }, 5000)
    }

    fun showIfAttached(view: View, activity: Activity) {
        if (view.windowToken == null) return
        if (!activity.isFinishing) {
            popup.showAt(view, 0, 0)
        }
    }

    fun showPopupAt(view: View, activity: Activity) {
        if (view.windowToken == null) return
        if (!activity.isFinishing) {
            popup.showAt(view, 0, 0)
        }
    }

    companion object PopupLauncher {
        private var instance: WalletPopup? = null

        fun show(activity: Activity, logo: Int, pic: Int, title: Int, desc: Int, listener: View.OnClickListener?) {
            // A finishing activity gets nothing, and any existing popup is left as it is.
            if (activity.isFinishing) return
            if (instance != null) {
                instance!!.dismiss()
            }
            instance = WalletPopup(activity)
            if (instance!!.popup == null) {
                instance!!.dismiss()
                return
            }
            instance!!.setClickListener(listener)
            instance!!.setLogo(logo)
            instance!!.setPic(pic)
            instance!!.setTitle(title)
            instance!!.setDesc(desc)
        }

        fun show(act: Activity) {
            if (instance != null) instance!!.show(act)
        }

        fun showOnCurrentActivity(logo: Int, pic: Int, title: Int, desc: Int, listener: View.OnClickListener?) {
            val act = ActivityTracker.getInstanceLazy().currentActivity
            if (null != act && !act.isFinishing) {
                // This call only builds and fills the popup; the next line displays it.
                show(act, logo, pic, title, desc, listener)
                if (instance != null) instance!!.show(act)
            }
        }

        fun clear() {
            // Drops the reference only, without dismissing the popup or cancelling its timers.
            instance = null
        }
    }
}
