/*
 * Adapts the ad timeout listener to a coroutine continuation, resuming it with the preloaded ad or
 * with null when loading times out.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.ads4.TimeoutListener as AdCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdPreloadCallback(private val continuation: Continuation<Ad?>) : AdCallback {
    override fun onAdLoaded(ad: Ad) {
        continuation.resume(ad)
    }

    override fun onTimeout() {
        continuation.resume(null as Ad?)
    }
}
