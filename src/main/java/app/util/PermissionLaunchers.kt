/*
 * Registers a single-permission request on an activity or fragment, passes the granted flag to a
 * callback, and launches the returned launcher with one of two decoded permission names.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ad.report.StringLookup

fun ActivityResultLauncher<String>.launchDefaultPermission() {
    launch(StringLookup.decode("", ""))
}

fun ActivityResultLauncher<String>.launchStoragePermission() {
    launch(StringLookup.decode("", ""))
}

/**
 * Like any registerForActivityResult call, this must run before the activity reaches STARTED, for
 * example in onCreate.
 */
fun AppCompatActivity.registerPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        callback(granted)
    }

fun Fragment.registerPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        callback(it)
    }
