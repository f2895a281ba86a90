/*
 * Wraps one Baidu CPU content item as an AdFeed whose data is that item, with no view and no bid
 * info.
 */
package app.feed

import android.view.View
import app.ad.AdBidInfo
import app.ad.AdFeed
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : AdFeed {
    override val data: Any
        get() = cpuData
    override val view: View?
        get() = null

    override val trackInfo: AdBidInfo?
        get() = null
}
