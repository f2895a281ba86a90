/*
 * Answers permission questions for the app by combining three signals: whether a permission is
 * granted now (ContextCompat), whether the system would show a rationale (ActivityCompat), and
 * whether a request was made before, which is kept as boolean flags in LocalStore under the keys
 * held in the four fields. The "denied" checks join all three, so they can report true only after
 * a matching mark call has set a flag, because every flag reads as false until written.
 * showRationaleDialog gives the user a way to reach the app's details screen.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ad.report.StringLookup as LookupStrings
import app.storage.LocalStore
import app.util.AppUtils as AppSettingsLauncher
import com.b.w.mobile.ui.core.R

object PermissionHelper {
    /**
     * Store key for the group one flag, read by isGroupOneRequested and written by
     * markGroupOneRequested; every key is decoded once, when the object is first used.
     */
    @JvmField
    val groupOneRequested: String = LookupStrings.decode("", "")

    @JvmField
    val groupFourRequested: String = LookupStrings.decode("", "")

    @JvmField
    val groupTwoRequested: String = LookupStrings.decode("", "")

    @JvmField
    val groupThreeRequested: String = LookupStrings.decode("", "")

    fun isPermissionGranted(context: Context): Boolean {
        // Reports only the current grant state and ignores any request history.
        return ContextCompat.checkSelfPermission(context, LookupStrings.decode("", "")) == PackageManager.PERMISSION_GRANTED
    }
    fun isGroupTwoGrantedAny(context: Context): Boolean {
        // The second permission is checked only when the first is not granted, because || stops at
        // the first true result.
        return ContextCompat.checkSelfPermission(
            context,
            LookupStrings.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context,
            LookupStrings.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * For example, if group one is granted but group three is not, no rationale is offered and the
     * group four flag is set, this returns true.
     */
    fun isAnyPermanentlyDenied(activity: Activity): Boolean = isGroupOneDenied(activity) || isGroupThreeDenied(activity)

    /**
     * A false result covers both cases: before any request, and after a denial for good. The
     * denied checks therefore also need a requested flag.
     */
    fun shouldShowRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, LookupStrings.decode("", ""))

    fun shouldShowRationaleSecondary(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, LookupStrings.decode("", ""))

    fun shouldShowRationaleForGroupTwo(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, LookupStrings.decode("", ""))

    fun shouldShowRationaleForGroupOne(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, LookupStrings.decode("", ""))

    fun isGroupOneGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, LookupStrings.decode("", "")) == PackageManager.PERMISSION_GRANTED

    fun isGroupTwoGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, LookupStrings.decode("", "")) == PackageManager.PERMISSION_GRANTED

    // Always treated as granted from Android 10 on.
    fun isGroupThreeGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Because no check runs here, isGroupThreeDenied is always false on these versions.
            true
        } else {
            ContextCompat.checkSelfPermission(context, LookupStrings.decode("", "")) == PackageManager.PERMISSION_GRANTED
        }

    // Requested before, still not granted and no rationale offered: the user denied it for good.
    fun isGroupOneDenied(activity: Activity): Boolean {
        // If the permission is not granted, no rationale is offered and the flag was never set,
        // the result is false, so a first-time request is not taken as a denial.
        val shouldShow = shouldShowRationale(activity)
        return !isGroupOneGranted(activity) && !shouldShow && isGroupOneRequested()
    }

    fun isGroupTwoDenied(activity: Activity): Boolean {
        val shouldShow = shouldShowRationaleForGroupTwo(activity)
        return !isGroupTwoGranted(activity) && !shouldShow && isGroupTwoRequested()
    }

    fun isGroupThreeDenied(activity: Activity): Boolean {
        val shouldShow = shouldShowRationale(activity)
        return !isGroupThreeGranted(activity) && !shouldShow && isGroupFourRequested()
    }

    /**
     * Reads false when the key was never written.
     */
    fun isGroupOneRequested(): Boolean = LocalStore
        .getStore()
        .getBoolean(groupOneRequested, false)

    fun isGroupTwoRequested(): Boolean = LocalStore
        .getStore()
        .getBoolean(groupTwoRequested, false)

    fun isGroupThreeRequested(): Boolean = LocalStore
        .getStore()
        .getBoolean(groupThreeRequested, false)

    fun isGroupFourRequested(): Boolean = LocalStore
        .getStore()
        .getBoolean(groupFourRequested, false)

    /**
     * Sets the flags read by isGroupOneDenied and isGroupThreeDenied. isAnyPermanentlyDenied can
     * report true only once this has run.
     */
    fun markPermissionsRequested() {
        markGroupOneRequested()
        markGroupFourRequested()
    }

    fun markGroupOneRequested() { LocalStore.getStore().putBoolean(groupOneRequested, true) }
    fun markGroupTwoRequested() { LocalStore.getStore().putBoolean(groupTwoRequested, true) }
    fun markGroupThreeRequested() { LocalStore.getStore().putBoolean(groupThreeRequested, true) }
    fun markGroupFourRequested() { LocalStore.getStore().putBoolean(groupFourRequested, true) }

    fun showRationaleDialog(context: Context, perm: String) {
        // perm is used both as the dialog title and as the format argument of the message.
        val message = context.resources.getString(R.string.Bfff8642fBf, perm)

        // The positive button opens the app details screen. The negative button only dismisses the
        // dialog and changes no stored flag.
        val dialog = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
            .setTitle(perm)
            .setMessage(message)
            .setPositiveButton(LookupStrings.decode("", "")) { _, _ ->
                AppSettingsLauncher.openAppDetails(context)
            }
            .setNegativeButton(LookupStrings.decode("", "")) { d, _ -> d?.dismiss() }
            .create()
        dialog.show()
    }
}
