package app.channel

import android.app.Application

/** The install's channel, set once at start (AppInitializer) and read under the names its callers use. */
object ConfigKeys {

    private var channel: String = ""

    @JvmStatic
    fun init(application: Application, channel: String) {
        this.channel = channel
    }

    @JvmStatic
    fun getChannel(): String = channel

    @JvmStatic
    fun channel(): String = channel

    @JvmStatic
    fun key(): String = channel

    @JvmStatic
    fun channelValue(): String? = channel

    @JvmStatic
    fun getEnvironment(): String = channel
}
