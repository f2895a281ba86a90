/*
 * Declares a source-retained annotation for parameters, fields and functions that hold an ad error
 * code. The allowed codes sit as integer constants in its companion object.
 */
package app.ads2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(
    AnnotationRetention.SOURCE
)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class AdErrorCode() {
    companion object Constants {
        const val CODE_400 = 400
        const val CODE_100: Int = 100
        const val CODE_200: Int = 200
        const val CODE_300: Int = 300
        const val CODE_500: Int = 500
        const val CODE_600: Int = 600
    }
}
