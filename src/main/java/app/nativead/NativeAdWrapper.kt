package app.nativead

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * Abstract wrapper for Tencent native ad data.
 */
abstract class NativeAdWrapper(val adData: NativeUnifiedADData) {
    abstract fun createView(activity: Activity): View
}
