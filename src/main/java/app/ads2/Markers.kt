package app.ads2

/**
 * What a loaded ad can be shown as. The adapters tag themselves with it (under the names
 * SplashAd, InterstitialAd, FullScreenAd, AdDisplay, ... in their imports); nothing reads it.
 */
interface AdShowable

/** An ad that goes back to "loaded" (not destroyed) when its activity dies while showing. */
interface ReusableAd
