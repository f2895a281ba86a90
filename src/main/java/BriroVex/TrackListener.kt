package BriroVex

import android.app.Activity

interface TrackListener {
    /**
     * @param slotId 广告位id
     * @param modelId 模型id
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     * @param result 统计结果
     * @param timeLength 展示了多少毫秒
     * @param activityTime 展示时Activity的活跃时间
     * @param requestId 请求id
     */
    fun onAdOutcome(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    )

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     * @param timeLength 展示了多少毫秒
     * @param requestId 请求id
     */
    fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     */
    fun onAdRequest(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    )

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     * @param result 统计结果
     * @param timeLength 展示了多少毫秒
     * @param contentMap 创意上报
     * @param requestId 请求id
     */
    fun onAdResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    )

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     * @param timeLength 展示了多少毫秒
     * @param requestId 请求id
     */
    fun onAdSkip(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param adId 广告id
     * @param waterfallPlatformId 瀑布流id  对应中台id
     * @param waterfallId 瀑布流中的展示id
     * @param price 展示时的价格
     * @param result 统计结果
     * @param timeLength 展示了多少毫秒
     */
    fun onAdComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    )

    /**
     * 错误信息上报
     *
     * @param uuid 本次广告的唯一id
     * @param slotId 广告位id
     * @param modelId 模型id
     * @param platformId 中台id
     * @param platformAdId 广告id
     * @param price 展示时的价格
     * @param fullMessage 错误信息
     */
    fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    )
}
