/*
 * Contract for choosing a strategy by name and initializing with an application and config.
 */
package BriroVex

import android.app.Application

internal interface ClusterManager {
  fun setStrategy(strategy: String)
  fun initialize(application: Application, clusterConfig: ClusterConfig)
}
