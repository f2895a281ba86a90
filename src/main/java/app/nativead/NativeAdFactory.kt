package app.nativead

import app.ad.report.StringLookup
import com.qq.e.ads.nativ.NativeUnifiedADData

object NativeAdFactory {
    // Loads the wrapper class named by the model id reflectively; returns null on any failure
    fun createNativeAd(modelId: String?, data: NativeUnifiedADData): NativeAdWrapper? {
        return try {
            val clazz = Class.forName(StringLookup.lookup("", "") + modelId)
            val constructor = clazz.getConstructor(NativeUnifiedADData::class.java)
            constructor.newInstance(data) as NativeAdWrapper
        } catch (e: Exception) {
            null
        }
    }
}
