package app.feed

import android.view.View
import app.ad.AdBidInfo
import app.ad.AdFeed
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : AdFeed<IBasicCPUData> {
    override fun getData(): IBasicCPUData = cpuData

    override fun getAdView(): View? = null

    override fun getTrackInfo(): AdBidInfo? = null
}
