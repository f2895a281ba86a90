/*
 * Checks and requests storage permissions, and records in LocalStore when they were asked for.
 * Permission names and store keys come from StringLookup.decode when the object is first used.
 * Permission checks take a different path on API 30 (R) and above. canAskAgain reads the times
 * that recordRationaleTime saves under the same per-permission key.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ad.report.StringLookup
import app.json.TimeSync
import app.storage.LocalStore

object PermissionHelper2 {

    /**
     * Passed to requestPermissions, so the result arrives in the activity's
     * onRequestPermissionsResult with this code (17).
     */
    const val REQUEST_CODE = 0x11

    val readStoragePermission =
        StringLookup.decode("", "")
    val writeStoragePermission =
        StringLookup.decode("", "")

    val allFilesRequestedKey =
        StringLookup.decode("", "")
    val legacyRequestedKey =
        StringLookup.decode("", "")

    val rationaleTimeKeyFormat =
        StringLookup.decode("", "")

    const val ONE_DAY_MILLIS =
        24 * 60 * 60 * 1000

    fun shouldShowStorageRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, readStoragePermission)

    fun shouldShowWriteRationale(activity: Activity): Boolean =
        shouldShowRationale(activity, writeStoragePermission)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun hasReadPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, readStoragePermission) ==
                PackageManager.PERMISSION_GRANTED

    fun hasWriteStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                ContextCompat.checkSelfPermission(context, writeStoragePermission) ==
                PackageManager.PERMISSION_GRANTED

    fun hasStorageAccess(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, access means the all-files manager grant, not a runtime
            // permission.
            return Environment.isExternalStorageManager()
        }
        return ContextCompat.checkSelfPermission(context, writeStoragePermission) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun isLegacyRequested(): Boolean =
        LocalStore.getInstance().getBoolean(legacyRequestedKey, false)

    fun isAllFilesRequested(): Boolean =
        LocalStore.getInstance().getBoolean(allFilesRequestedKey, false)

    fun markAllFilesRequested() {
        LocalStore.getInstance().putBoolean(allFilesRequestedKey, true)
    }

    fun requestReadPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(readStoragePermission),
            REQUEST_CODE
        )
    }

    fun recordRationaleTime(permission: String) {
        // The key is built the same way as in canAskAgain, so both methods use one stored long per
        // permission.
        val key = rationaleTimeKeyFormat.format(permission)
        LocalStore.getInstance().putLong(key, TimeSync.getElapsedMillis())
    }

    // True once at least a day has passed since the time stored for this permission.
    fun canAskAgain(permission: String): Boolean {
        val key = rationaleTimeKeyFormat.format(permission)
        val lastTime = LocalStore.getInstance().getLong(key, 0L)
        // With no stored time, lastTime is 0, so this is true once the elapsed clock reaches
        // 86,400,000; after a record at 5,000 it needs 86,405,000.
        return TimeSync.getElapsedMillis() - lastTime >= ONE_DAY_MILLIS
    }
}
