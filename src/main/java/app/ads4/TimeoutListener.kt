/*
 * Declares the two outcomes a timed ad load reports: a timeout or a loaded ad.
 */
package app.ads4

import app.ads2.Ad

interface TimeoutListener {
    fun onTimeout()
    fun onAdLoaded(adFlyweight: Ad)
}
