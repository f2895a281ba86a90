package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import app.log.LogSink as AppLog
import app.ad.report.StringLookup
import app.text.Notifier as Diagnostics

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object AppUtils {

    /**
     * Retrieve the local `apk` path, using [Context.getApplicationInfo].
     * @param context [Context]
     * @return The path, or `null` if it can't be read.
     */
    @JvmStatic
    fun getApkPath(context: Context): String? {
        try {
            return context.applicationInfo?.sourceDir
        } catch (t: Throwable) {
        }
        return null
    }

    /**
     * Retrieves the current process name.
     * @return The current process name.
     */
    @JvmStatic
    fun readProcessName(): String {
        val cmdLine = BufferedInputStream(
            FileInputStream(
                StringLookup.lookup(
                    "",
                    "",
                )
            ), 8192
        ).use { stream ->
            stream.readBytes()
                .let { bytes -> bytes.take(bytes.indexOfLast { byte -> byte != 0.toByte() } + 1) }
                .toByteArray()
        }
        return String(cmdLine)
    }

    /**
     * Checks if the current process name matches the given context's package name.
     * @param context The Android context.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        return readProcessName() == context.packageName
    }

    /**
     * Launches an installed app, identified by [pkgName].
     */
    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        context.packageManager
            .getLaunchIntentForPackage(pkgName)
            ?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }?.let(context::startActivity)
    }

    /**
     * Starts an intent carrying a URI built from [pkgName].
     */
    @JvmStatic
    fun openPackageUri(context: Context, pkgName: String) {
        try {
            val uri = Uri.fromParts(StringLookup.lookup("", ""), pkgName, null)
            val intent = Intent(StringLookup.lookup("", ""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copy the String [message] to the system clipboard.
     *
     * @param context The application's current context.
     * @param message The message to store on the clipboard.
     */
    fun copyToClipboard(context: Context, message: String) {
        val cm = context.getSystemService(StringLookup.lookup("", "")) as ClipboardManager
        val clipData = ClipData.newPlainText(null, message)
        cm.setPrimaryClip(clipData)
        Diagnostics.d("",
            "",
            ToastUtils)
    }

    /**
     * Converts a given [dp] (device-independent pixel) into pixels at run-time.
     *
     * @param dp DPI value to convert.
     * @return The number of pixels the [dp] value means on the current device.
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Expands the touchable area of the provided [view] by a default value
     * of 20dp.
     * @param view The [View] to expand the touchable area on.
     */
    fun expandTouchAreaByDefault(view: View) {
        expandTouchArea(view, dpToPx(20))
    }

    /**
     * Expands the touchable area of the provided (as [view]) by an extra [size] pixels.
     * @param view The [View] to expand the touchable area on.
     * @param size The number of pixels to expand on all sides.
     */
    fun expandTouchArea(view: View, size: Int = 10) {
        val parent = view.parent as View
        parent.post { applyTouchDelegate(view, size, parent) }
    }

    private fun applyTouchDelegate(view: View, expandPx: Int, target: View) {
        val hitRect = Rect()
        // Get the bounds of the view
        view.getHitRect(hitRect)
        // Expand the hit area
        hitRect.top -= expandPx
        hitRect.bottom += expandPx
        hitRect.left -= expandPx
        hitRect.right += expandPx
        // Apply the increased touch area
        target.touchDelegate = TouchDelegate(hitRect, view)
    }

    /**
     * Extracts the icon of the given app.
     * @param context The context to access the application package manager.
     * @param packageName The targeted package name.
     * @return The application icon.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppIcon(context: Context, packageName: String): Drawable {
        val pm = context.packageManager
        val appIcon = pm.getApplicationIcon(packageName)
        return appIcon
    }

    /**
     * Retrieves the application label of the given package.
     * @param context The context to access the package manager.
     * @param packageName The targeted package name.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppLabel(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val appName = packageManager.getApplicationLabel(applicationInfo).toString()
        return appName
    }

    /**
     * Tries to extract a package name from an [apkFile].
     */
    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        return context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)?.packageName.orEmpty()
    }

    /**
     * Extracts the device's screen height in pixels.
     * @param context The context to access the window manager.
     * @return The screen height.
     */
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(StringLookup.lookup("", "")) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds.height()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }

    /**
     * Extracts the device's screen width in pixels.
     * @param context The context to access the window manager.
     * @return The screen width.
     */
    fun getDisplayWidth(context: Context): Int = getScreenWidth(context)

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(StringLookup.lookup("", "")) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
    }

    /**
     * Checks if an [Activity] is dead, either finishing or destroyed.
     * @param act The [Activity] to check.
     * @return True if [act] is null, destroyed or finishing.
     */
    fun isActivityDead(act: Activity?): Boolean {
        return act == null || act.isDestroyed || act.isFinishing
    }

    /**
     * Looks up a fixed package; throws if it isn't installed, otherwise returns false.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkPackageExists(context: Context): Boolean {
        context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0)
        return false
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        val packageInfoList = packageManager.getInstalledPackages(0)

        for (packageInfo in packageInfoList) {
            if (packageInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }

    val dispatcher: ExecutorCoroutineDispatcher by lazy { Executors.newFixedThreadPool(8).asCoroutineDispatcher() }

    /**
     * Checks whether the given [str] matches an IPv4 address or not.
     *
     * @param str The [String] to check.
     *
     * @return True when [str] is identified as a valid IP address.
     */
    fun isValidIpv4(str: String): Boolean {
        if (str.length < 7 || str.length > 15) {
            // min. length 7 ; max. length 15
            return false
        }

        val split = str.split(Regex(StringLookup.lookup("", "")))

        // it has to be 4 numbers
        if (split.size != 4) {
            return false
        }

        for (i in 0..3) {
            if (!TextUtils.isDigitsOnly(split[i]) ||
                // an empty part would make parseInt throw
                (split[i].isEmpty()) ||
                (Integer.parseInt(split[i]) > 255 || Integer.parseInt(split[i]) < 0)
            ) {
                return false
            }
        }
        return true
    }

    fun matchesPattern(str: String): Boolean {
        val pattern = Pattern.compile(StringLookup.lookup("", ""))
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    fun launchAppIfInstalled(context: Context, packageName: String) {
        val packageManager = context.packageManager

        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            AppLog.e(StringLookup.lookup("", ""))
            return
        }

        val launchIntent = context.packageManager
            .getLaunchIntentForPackage(packageName)

        launchIntent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @RequiresApi(30)
    fun tryOpenOwnPackageUri(context: Context) {
        try {
            val intent = Intent(StringLookup.lookup("", ""))
                .setData(Uri.parse(StringLookup.lookup("", "") + context.packageName))
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    // The name the permission and uninstall screens call it by
    fun openAppDetails(context: Context) = openOwnPackageUri(context)

    fun openOwnPackageUri(context: Context) {
        val intent = Intent(StringLookup.lookup("", ""))
        val uri = Uri.fromParts(StringLookup.lookup("", ""), context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    fun setSmallTouchArea(view: View) {
        val context = view.context
        val touchAreaSizePx = ViewUtils.spToPx(15.0f, context).toInt()
        val touchArea = Rect(-touchAreaSizePx, -touchAreaSizePx, touchAreaSizePx, touchAreaSizePx)
        view.touchDelegate = TouchDelegate(touchArea, view)
    }
}
