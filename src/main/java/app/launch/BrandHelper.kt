/*
 * Maps the device manufacturer to a ROM brand name, checks whether a referrer's host names that
 * brand, and opens a settings screen through an intent whose action is the app package name plus a
 * fixed suffix.
 */
package app.launch

import app.ad.report.StringLookup
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

object BrandHelper {
    public fun getRomBrand(): String? {
        val brand = Build.MANUFACTURER
        // Lowercasing with Locale.ROOT keeps matching independent of the device language;
        // unmatched manufacturers give null.
        return when (brand.lowercase(Locale.ROOT)) {
            StringLookup.resolve("", "") -> StringLookup.resolve("", "")
            StringLookup.resolve("", "") -> StringLookup.resolve("", "")
            StringLookup.resolve("", "") -> StringLookup.resolve("", "")
            StringLookup.resolve("", "") -> StringLookup.resolve("", "")
            else -> null
        }
    }

    public fun isFromBrand(referrer: Uri?): Boolean {
        // A null referrer, null host or unknown brand yields false.
        return referrer?.host != null && referrer?.host == getRomBrand()
    }

    public fun startBrandSettings(context: Context, startReference: String?) {
        val intent = Intent(context.packageName + StringLookup.resolve("", ""))
        intent.addCategory(StringLookup.resolve("", ""))
        if (startReference != null) {
            intent.putExtra(StringLookup.resolve("", ""), startReference)
        }
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }

}
