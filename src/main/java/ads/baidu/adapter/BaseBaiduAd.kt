package ads.baidu.adapter

import app.ads2.AdSlot as AdRequestInfo
import app.ads2.BaseAd

/**
 * 百度广告基类
 */
abstract class BaseBaiduAd(adInfo: AdRequestInfo) : BaseAd(adInfo) {


}
