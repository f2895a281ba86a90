package app.ads2

import app.ads2.AdLoader as StartupTask
import app.ads2.AdLoader as AdWorkshop
import java.util.concurrent.ConcurrentHashMap

/*
 * 广告缓存注册表
 */
 object AdCacheRegistry {

    private val adWorkshops = ConcurrentHashMap<Int, AdWorkshop>()
    private val contentWorkshops = ConcurrentHashMap<Int, StartupTask>()

    /**
     * The first loader registered for an id is kept; later ones are ignored.
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: StartupTask) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        if (!adWorkshops.containsKey(platformId)) {
            adWorkshops[platformId] = adWorkshop
        }
    }

    /**
     * Starts loading for ids 1002, 1001 and 1003 in that order; ids with no loader are skipped.
     */
    fun releaseAdWorkshops() {
        adWorkshops[1002]?.onLoadStart()
        adWorkshops[1001]?.onLoadStart()
        adWorkshops[1003]?.onLoadStart()
    }

    fun getContentWorkshop(platformId: Int?): StartupTask? {
        return contentWorkshops[platformId]
    }

    fun getAdWorkshop(platformId: Int?): AdWorkshop? {
        return adWorkshops[platformId]
    }

}
