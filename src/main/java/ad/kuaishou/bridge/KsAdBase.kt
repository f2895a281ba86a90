/*
 * Common base for the Kuaishou wrappers: builds one KsScene lazily from the slot's platform id
 * after subclass builder changes, and formats ECPM as text.
 */
package ad.kuaishou.bridge

import app.ads2.AdSlot as AdInfo
import app.ads2.BaseAd
import com.kwad.sdk.api.KsScene

/** 快手广告基类 */
abstract class KsAdBase(adInfo: AdInfo) : BaseAd(adInfo) {

    val sceneLazy = lazy {
        // A null id becomes scene id 0.
        configureBuilder(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0L)).build()
    }

    /** 子类可在构建场景前调整参数 */
    open fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder
    }

    /** 获取场景 */
    fun getScene(): KsScene = sceneLazy.value

    /** ECPM 转字符串，为空时取 0 */
    fun formatEcpm(originalECPM: Int?) = (originalECPM ?: 0).toString()
}
