package app.ad

import android.view.View

interface AdFeed<T> {
    fun getData(): T
    fun getAdView(): View?
    fun getTrackInfo(): AdBidInfo?
}
