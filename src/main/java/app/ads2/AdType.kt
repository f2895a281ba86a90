/*
 * Declares the ad-type codes as integer constants, with a marker annotation for values that hold
 * one. The annotation is kept only in source.
 */
package app.ads2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 广告类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class AdType {
    companion object {
        /**
         * Zero means the type is not defined.
         */
        const val typeUnknown = 0 //未定义
        const val typeSplash = 1
        const val typeBanner = 2
        const val typeInterstitial = 3
        const val typeReward = 4
        const val typeNative = 5
        const val typeDraw = 6
    }
}
