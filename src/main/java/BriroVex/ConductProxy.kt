/*
 * Wraps a ClusterManager in a JDK dynamic proxy whose handler calls straight through to the
 * wrapped object. getInstance lazily builds one such proxy around ClusterInitializerImpl and
 * returns that same proxy on every later call.
 */
package BriroVex

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class ConductProxy(@JvmField val appConduct: ClusterManager) :
  InvocationHandler {
  // Forwards every proxied call to the wrapped conduct.
  override operator fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
    // Null args, as happens for no-argument methods, become an empty array, so the spread never
    // fails on null.
    return method?.invoke(appConduct, *(args ?: arrayOf<Any?>()))
  }

  fun createProxy(): Any {
    return Proxy.newProxyInstance(
      appConduct.javaClass.classLoader, appConduct.javaClass.interfaces, this
    )
  }

  companion object {
    private val instanceLazy:Lazy<ClusterManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      ConductProxy(ClusterInitializerImpl()).createProxy() as ClusterManager
    }
    @JvmStatic
    fun proxyOf(handler: ConductProxy): Any { return handler.createProxy() }
    @JvmStatic
    fun getInstance(): ClusterManager { return instanceLazy.value }
  }
}
