/*
 * Declares how to start loading an ad and how to tear the loader down.
 */
package app.ad

interface AdLoader {
    fun loadAd()
    fun destroy()
}
