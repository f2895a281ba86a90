/*
 * Base error type carrying a numeric code and an optional message; every subclass here fixes both
 * through its superclass constructor.
 */
package app.error

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.ad.report.StringLookup as LookupStrings

open class AdError(val errorCode: Int, @param:Nullable val errorMessage: String?) {
    @NonNull
    override fun toString(): String {
        val builder = StringBuilder()
        // The result reads decoded prefix, code, decoded separator, message, then ')'.
        builder.append(LookupStrings.decode("", ""))
        builder.append(errorCode)
        builder.append(LookupStrings.decode("", ""))
        // A null message is appended as the text null, so -4001 with no message renders with null
        // before the closing parenthesis.
        builder.append(errorMessage)
        builder.append(')')
        return builder.toString()
    }
}
