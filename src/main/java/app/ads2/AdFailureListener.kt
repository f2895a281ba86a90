/*
 * Outcome callbacks of an ad load: failure with an error, or success.
 */
package app.ads2

import app.error.AdError

interface AdFailureListener {
    fun onAdFailed(error: AdError)
    fun onLoaded()
}
