// Stand-in for the tracking/attribution SDK behind app.markers.TrackingFacade: it keeps the events
// it is given in memory and logs them; no network traffic.
package core

import android.content.Context

/** Prepared by the SDK's content provider before the Application starts. */
class ByteCodec private constructor() {
    @Volatile
    var context: Context? = null
        private set

    fun prepare(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        @JvmStatic
        val instance: ByteCodec by lazy { ByteCodec() }
    }
}
