/*
 * Wraps the AndroidX window APIs for activities: a status bar either transparent over edge-to-edge
 * content or filled with a colour, with dark or light icons. It also hides the system bars, keeps
 * the screen on and locks to portrait. Most public functions are aliases that forward their
 * arguments to a few implementations. setStatusBarTransparent and setStatusBarColor both end in
 * setStatusBarLight, so icon contrast is set after the bar's colour.
 */
package helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color

import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status-bar and window helpers for the screens: the status bar's height, a transparent or coloured
 * status bar with light or dark icons, full screen, keep-screen-on and orientation lock.
 */
object ActivityHelper {
    @SuppressLint("InternalInsetsAnimationCallback", "DiscouragedApi", "InternalInsetResource")
    @JvmStatic fun getStatusBarHeight(context: Context): Int {
        // Reads the platform's own status_bar_height dimension by name. getIdentifier returns 0
        // when that resource is absent, and the height is then reported as 0 rather than failing.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * statusBarHeight and river return the same value as getStatusBarHeight.
     */
    @JvmStatic fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)
    @JvmStatic fun river(context: Context): Int = getStatusBarHeight(context)

    /** Draws the content behind a transparent status bar; [lightBar] asks for dark status-bar icons. */
    @JvmStatic fun setStatusBarTransparent(activity: Activity, lightBar: Boolean) {
        val window = activity.window
        // Lets the content lay out under the status bar, which the transparent colour below then
        // shows through.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The translucent-status flag would draw its own scrim over the colour.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes the window paint statusBarColor at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarLight(activity, lightBar)
    }

    /**
     * These three are aliases of setStatusBarTransparent; setFullscreen (lower-case s) forwards to
     * setFullScreen.
     */
    @JvmStatic fun setTransparentStatusBar(activity: Activity, lightBar: Boolean) = setStatusBarTransparent(activity, lightBar)
    @JvmStatic fun setup(activity: Activity, lightBar: Boolean) = setStatusBarTransparent(activity, lightBar)
    @JvmStatic fun applySystemBars(activity: Activity, lightBar: Boolean) = setStatusBarTransparent(activity, lightBar)
    @JvmStatic fun setFullscreen(activity: Activity, transparent: Boolean) = setFullScreen(activity, transparent)

    /** Full screen: the content behind a transparent status bar, or the system bars hidden. */
    @JvmStatic fun setFullScreen(activity: Activity, transparent: Boolean) {
        if (transparent) {
            setStatusBarTransparent(activity, true)
        } else {
            setImmersive(activity, true)
        }
    }

    /** Hides the system bars ([hide] true) or shows them again. */
    @JvmStatic fun setImmersive(activity: Activity, hide: Boolean) {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (hide) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars come back briefly on a swipe from the edge and then hide again by
            // themselves.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Dark status-bar icons on a light bar ([light] true), or light icons. */
    @JvmStatic fun setStatusBarLight(activity: Activity, light: Boolean) {
        val window = activity.window
        // Sets the appearance flag on the decor view; true gives dark icons for a light
        // background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /**
     * Each alias passes its Boolean unchanged as the light argument, whatever its parameter is
     * called.
     */
    @JvmStatic fun setLightStatusBar(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)
    @JvmStatic fun setStatusBarLightMode(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)
    @JvmStatic fun setDarkText(activity: Activity, dark: Boolean) = setStatusBarLight(activity, dark)
    @JvmStatic fun setStatusBarDark(activity: Activity, dark: Boolean) = setStatusBarLight(activity, dark)
    @JvmStatic fun showLoadingDialog(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)
    @JvmStatic fun reportAudit(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)

    /** A status bar of [color] (-1 keeps the bar transparent over the content) with dark icons when [lightBar]. */
    @JvmStatic @JvmOverloads fun setStatusBarColor(activity: Activity, color: Int, lightBar: Boolean = true) {
        // -1 selects a transparent bar. As an ARGB int, -1 is also opaque white (0xFFFFFFFF), so
        // passing Color.WHITE takes this branch too.
        if (color == -1) {
            setStatusBarTransparent(activity, lightBar)
            return
        }
        val window = activity.window
        // Uses the same flag pair as the transparent path, but the decor-fits setting is left as
        // it was.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        setStatusBarLight(activity, lightBar)
    }

    /**
     * Aliases; applyColor and updateWindow use the default lightBar true, so they give dark icons.
     */
    @JvmStatic fun setStatusBar(activity: Activity, color: Int, lightBar: Boolean) = setStatusBarColor(activity, color, lightBar)
    @JvmStatic fun dragon(activity: Activity, color: Int, lightBar: Boolean) = setStatusBarColor(activity, color, lightBar)
    @JvmStatic fun applyColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)
    @JvmStatic fun updateWindow(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /** [color] at [alpha] (0-255) as the status bar's colour. */
    @JvmStatic fun setStatusBarStyle(activity: Activity, color: Int, alpha: Int, lightBar: Boolean) =
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), lightBar)

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON, which keeps the display awake only while this window is
     * visible.
     */
    @JvmStatic fun setKeepScreenOn(activity: Activity, on: Boolean) {
        if (on) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    @JvmStatic fun keepScreenOn(activity: Activity, on: Boolean) = setKeepScreenOn(activity, on)
    @JvmStatic fun setScreenOn(activity: Activity, on: Boolean) = setKeepScreenOn(activity, on)

    /** Portrait only ([lock] true), or back to the sensor. */
    @JvmStatic fun lockScreenOrientation(activity: Activity, lock: Boolean) {
        // UNSPECIFIED hands the choice of orientation back to the system.
        activity.requestedOrientation = if (lock) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}

/**
 * Extension forms of three helpers for Kotlin callers; hideSystemUI(false) shows the bars again.
 */
fun Context.getStatusBarHeight(): Int = ActivityHelper.getStatusBarHeight(this)
fun Activity.setFullScreen(transparent: Boolean) = ActivityHelper.setFullScreen(this, transparent)
fun Activity.hideSystemUI(hide: Boolean) = ActivityHelper.setImmersive(this, hide)

