/*
 * initialize stores the application and config in DeviceHelper and passes on the plugin-version
 * switch when set. setStrategy then starts GatherEntry with that stored context and debug flag, so
 * initialize must run first.
 */
package BriroVex

import android.app.Application
import com.b.w.core.detail.GatherEntry

class ClusterInitializerImpl : ClusterManager {

    override fun initialize(application: Application, clusterConfig: ClusterConfig) {
        DeviceHelper.appContext = application
        DeviceHelper.clusterConfig = clusterConfig
        val switch = clusterConfig.pluginVersionSwitch
        if (switch != null) {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(switch)
        }
    }

    override fun setStrategy(strategy: String) {
        StrategyManager.instance.setStrategy(strategy)
        GatherEntry.init(DeviceHelper.appContext, DeviceHelper.clusterConfig.debug)
    }

}
