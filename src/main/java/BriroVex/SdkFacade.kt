package BriroVex

import android.app.Application
import app.ads2.AdCacheRegistry
import app.ads2.AdWorkshop
import startup.tasks.StartupTask

object SdkFacade {
    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        if (initialized) return
        initialized = true
        AdConductor.getInstance().init(application, clusterConfig)
    }

    @JvmStatic
    fun setStrategy(strategy: String) {
        AdConductor.getInstance().setStrategy(strategy)
    }

    fun registerContent(platformId: Int, contentWorkshop: StartupTask) {
        AdCacheRegistry.instance.registerContentWorkshop(platformId, contentWorkshop)
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        AdCacheRegistry.instance.registerAdWorkshop(platformId, adWorkshop)
    }

    fun getAdWorkshop(platformId: Int): AdWorkshop? {
        return AdCacheRegistry.instance.getAdWorkshop(platformId)
    }
}
