/*
 * Process-wide holder of the application Context and the active ClusterConfig, with display and
 * date helpers. Config reads fall back to one lazily built default ClusterConfig until a value is
 * assigned, and every alias getter returns that same resolved config. appContext must be assigned
 * before any Context, screen or dp helper is called.
 */
package BriroVex

import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar

@SuppressLint("StaticFieldLeak")
object DeviceHelper {var appContext: Context? = null
  /**
   * Once set, it can only be replaced and never cleared, because the setter takes a non-null
   * config.
   */
  private var configured: ClusterConfig? = null
  /** The config given at initialize(); the default one before that. */
  var clusterConfig: ClusterConfig
    get() = configured ?: defaultConfig
    set(value) {
      configured = value
    }

  @JvmStatic
  val instance: DeviceHelper @JvmName("instanceValue") get() = this

  @JvmStatic
  fun getInstance(): DeviceHelper = this

  @get:JvmName("contextValue")
  val context: Context get() = getContext()

  /** The config under the other names the SDK code uses. */
  val config: ClusterConfig get() = clusterConfig
  val adsConfig: ClusterConfig get() = clusterConfig
  val adConfig: ClusterConfig get() = clusterConfig
  val sharedConfig: ClusterConfig get() = clusterConfig
  fun getSettings(): ClusterConfig = clusterConfig
  @JvmName("configValue")
  fun getConfig(): ClusterConfig = clusterConfig
  @JvmName("clusterConfigValue")
  fun getClusterConfig(): ClusterConfig = clusterConfig

  val debug: Boolean get() = clusterConfig.debug
  val activityProvider: ActivityProvider? get() = clusterConfig.activityProvider
  val activityTracker: ActivityProvider? get() = clusterConfig.activityProvider
    /**
     * Built once, on first read, and shared by all threads.
     */
    internal val defaultConfigLazy:Lazy<ClusterConfig> =
      lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ClusterConfig(ClusterConfig.Builder()) }
  fun getContext(): Context {
    // Throws NullPointerException while appContext is still null.
    return appContext!!
  }

internal  val defaultConfig: ClusterConfig get() = defaultConfigLazy.value

  @JvmName("screenWidthPx")
  fun getScreenWidth(): Int = screenWidth

  @JvmName("screenHeightPx")
  fun getScreenHeight(): Int = screenHeight

  fun toDayStamp(timestamp: Long): Long = startOfDay(timestamp)

  val clusterConfigOrDefault: ClusterConfig
    get() {
      return configured ?: defaultConfig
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

  /**
   * Truncates to midnight in the default time zone: 14:35:20.250 on a day becomes 00:00:00.000 of
   * that same day.
   */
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
