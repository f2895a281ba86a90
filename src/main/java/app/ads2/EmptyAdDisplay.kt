/*
 * Ad that does nothing: it reports type 0 and load time 0, and load, show and destroy have no
 * effect.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup

class EmptyAdDisplay : Ad {
    override val adType: Int
        get() = 0
    override val loadTime: Long
        get() = 0

    override fun load() {

    }

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
    }

    override fun destroy() {

    }
}
