/*
 * Reports when an ad feed is shown or clicked; feed may be null.
 */
package app.ad

/**
 * 广告交互回调
 */
interface AdFeedListener {
    fun onAdShown(expressFeed: AdFeed?)
    fun onAdClicked(expressFeed: AdFeed?)
}
