/*
 * Callback that receives a loaded ad, which may be null.
 */
package app.ads2

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: Ad?)
}
