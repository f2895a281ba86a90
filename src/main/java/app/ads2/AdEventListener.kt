/*
 * Callbacks an ad raises: a report with ids, price and activity time, plus errors, clicks and
 * impressions.
 */
package app.ads2

import app.error.AdError

interface AdEventListener {
    fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    )

    fun onAdError(error: AdError)

    fun onAdClicked()


    fun onAdImpression()
}
