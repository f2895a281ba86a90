package app.ads2

/** BaseAd's names for the platform codes and the result codes of a failed request or render. */
object AdConstants {
    object PlatformCodes {
        @JvmStatic
        val instance: TaldeRel.PlatformCodes get() = TaldeRel.PlatformCodes
    }

    /** A failed result is reported as ("" + status + abs(errorCode)).toInt(); success is 1. */
    enum class AdStatus(val status: Int) {
        AD_REQUEST_FAILURE(2),
        AD_RENDER_FAILURE(3)
    }
}

/** BaseAd reaches the SDK state as `AdSdk.DeviceHelper`. */
object AdSdk {
    @JvmStatic
    val DeviceHelper: BriroVex.DeviceHelper get() = BriroVex.DeviceHelper
}
