/*
 * Keeps three on/off ad options and an integer style in LocalStore, reading the store on every
 * access so this object holds no values of its own; the keys are decoded once when the object
 * initializes.
 */
package app.ads5

import app.storage.LocalStore
import app.ad.report.StringLookup

object AdPreferences {

    @JvmField
    val primaryOptionKey: String = StringLookup.decode("", "")
    @JvmField
    val secondaryOptionKey: String = StringLookup.decode("", "")
    @JvmField
    val tertiaryOptionKey: String = StringLookup.decode("", "")
    @JvmField
    val styleKey: String = StringLookup.decode("", "")

    // Each option counts as enabled until it has been disabled once.
    val isPrimaryOptionEnabled: Boolean
        get() = LocalStore.getInstance().getBoolean(primaryOptionKey, true)

    /**
     * Disabling is one-way, as no method here sets an option back to true.
     */
    fun disablePrimaryOption() {
        LocalStore.getInstance().putBoolean(primaryOptionKey, false)
    }

    val isSecondaryOptionEnabled: Boolean
        get() = LocalStore.getInstance().getBoolean(secondaryOptionKey, true)

    fun disableSecondaryOption() {
        LocalStore.getInstance().putBoolean(secondaryOptionKey, false)
    }

    val isTertiaryOptionEnabled: Boolean
        get() = LocalStore.getInstance().getBoolean(tertiaryOptionKey, true)

    fun disableTertiaryOption() {
        LocalStore.getInstance().putBoolean(tertiaryOptionKey, false)
    }

    /**
     * Reads 1 when nothing is stored; the setter writes any int without checking its range.
     */
    var style: Int
        get() = LocalStore.getInstance().getInt(styleKey, 1)
        set(value) = LocalStore.getInstance().putInt(styleKey, value)
}
