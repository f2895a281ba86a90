package app.error

import androidx.annotation.NonNull as NonNull2
import androidx.annotation.Nullable as Nullable2
import app.ad.report.StringLookup as LookupStrings

open class AdError(val errorCode: Int, @param:Nullable2 val errorMessage: String?) {
    @NonNull2
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(LookupStrings.decode("", ""))
        builder.append(errorCode)
        builder.append(LookupStrings.decode("", ""))
        builder.append(errorMessage)
        builder.append(')')
        return builder.toString()
    }
}
