/*
 * Exposes one loaded ad's data, view and bid info, each possibly null.
 */
package app.ad

import android.view.View

interface AdFeed {
    val data: Any?
    val view: View?
    val trackInfo: AdBidInfo?
}
