/*
 * Delivers a ready, non-null ad feed together with its numeric position.
 */
package app.ad

interface AdPositionListener {
    fun onFeedReady(adPosition: Int, expressFeed: AdFeed)
}
