/*
 * Open listener whose callbacks all do nothing, so subclasses override only the events they need.
 * reportAdEvent also ignores every argument.
 */
package app.ads2

import app.error.AdError

open class NoOpAdCallback : AdEventListener {
    override fun onAdClicked() {

    }

    override fun onAdError(adError: AdError) {

    }

    override fun onAdImpression() {
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
    }
}
