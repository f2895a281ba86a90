/*
 * Gives the app static entry points to the ad SDK: a one-time init that passes the application and
 * cluster config to ConductProxy, a strategy setter forwarded to it, and registering and looking
 * up loaders by platform id in AdCacheRegistry.
 */
package BriroVex

import android.app.Application
import app.ads2.AdCacheRegistry
import app.ads2.AdLoader as AdWorkshop
import BriroVex.ConductProxy as AdConductor
import app.ads2.AdLoader as StartupTask

object SdkFacade {
    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        // Once the flag is set, later calls return here, so only the first application and config
        // ever reach initialize.
        if (initialized) return
        initialized = true
        AdConductor.getInstance().initialize(application, clusterConfig)
    }

    @JvmStatic
    fun initialize(application: Application, clusterConfig: ClusterConfig) = init(application, clusterConfig)

    @JvmStatic
    fun setStrategy(strategy: String) {
        AdConductor.getInstance().setStrategy(strategy)
    }

    fun registerContent(platformId: Int, contentWorkshop: StartupTask) {
        // AdWorkshop and StartupTask both alias AdLoader, so the same loader is stored under the
        // id in both registries.
        AdCacheRegistry.registerContentWorkshop(platformId, contentWorkshop)
        AdCacheRegistry.registerAdWorkshop(platformId, contentWorkshop)
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        AdCacheRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    fun getAdWorkshop(platformId: Int): AdWorkshop? {
        return AdCacheRegistry.getAdWorkshop(platformId)
    }
}
