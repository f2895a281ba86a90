package BriroVex

import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar

@SuppressLint("StaticFieldLeak")
internal object DeviceHelper {var appContext: Context? = null
  var clusterConfig: ClusterConfig? = null
    internal val defaultConfigLazy:Lazy<ClusterConfig> =
      lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ClusterConfig(ClusterConfig.Builder()) }
  fun getContext(): Context {
    return appContext!!
  }

internal  val defaultConfig: ClusterConfig get() = defaultConfigLazy.value

  val clusterConfigOrDefault: ClusterConfig
    get() {
      return clusterConfig ?: defaultConfig
    }

  fun dpToPx(dp: Float): Float {
    val density = getContext().resources.displayMetrics.density
    return dp * density + 0.5f
  }

  fun pxToDp(px: Float): Float {
    val density = getContext().resources.displayMetrics.density
    return px / density + 0.5f
  }

  val screenWidth: Int
    get() {
      return getContext().resources.displayMetrics.widthPixels
    }

  val screenHeight: Int
    get() {
      return getContext().resources.displayMetrics.heightPixels
    }

  fun startOfDay(timestamp: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = timestamp
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
  }
}
