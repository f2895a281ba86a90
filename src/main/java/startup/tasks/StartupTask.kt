package startup.tasks

import BriroVex.DeviceHelper
import BriroVex.StrategyManager
import app.log.LogSink as AnalyticsLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.ad.report.StringLookup

/**
 * Base class for startup tasks that run in two phases, each at most once.
 * Every phase run logs the task's priority and its duration.
 */
internal abstract class StartupTask {

  /**
   * Indicates whether this task runs its phases on the **main thread**.
   *
   * The default value is **false**, meaning the phases run directly on the
   * calling thread unless the subclass overrides this property to return true.
   */
  open val isMainThreadOnly: Boolean = false

  /**
   * Priority of this task; it is also used to resolve [taskKey].
   */
  abstract val priority: Int

  /**
   * Key resolved by the strategy manager for this task's priority.
   */
  val taskKey: String?
    get() = StrategyManager.instance.resolveStrategy(priority)


  var primaryInitDone = false
    private set
  var secondaryInitDone = false
    private set

  /**
   * Work of the first phase of task initialization. Does nothing by default.
   */
  open fun onPrimaryInit(context: Context) {}

  /**
   * Work of the second phase of task initialization.
   *
   * The second phase runs **ONLY IF** the privacy config of the current cluster config is enabled.
   */
  abstract fun onSecondaryInit(context: Context)

  /**
   * Runs the first phase and, when enabled, the second phase, each at most once.
   *
   * Logs the execution time (latency) and task priority using `AnalyticsLogger`.
   */

  fun start(context: Context) {
    if (!primaryInitDone) {
      // ---------- First-phase ----------
      if (isMainThreadOnly) {
        Handler(Looper.getMainLooper()).post { runFirstPhaseTimed(this, context) }
      } else {
        val start = SystemClock.elapsedRealtime()
        onPrimaryInit(context)
        val dtNow = SystemClock.elapsedRealtime() - start
        AnalyticsLogger.tag(StringLookup.lookup("", ""))
          .log(StringLookup.lookup("", "") + priority + StringLookup.lookup("", "") + dtNow + StringLookup.lookup("", ""))
      }
      primaryInitDone = true
    }

    if (!secondaryInitDone && DeviceHelper.clusterConfigOrDefault.privacyConfig.isEnabled) {
      // ---------- Second-phase ----------
      if (isMainThreadOnly) {
        Handler(Looper.getMainLooper()).post { runSecondPhaseTimed(this, context) }
      } else {
        val start = SystemClock.elapsedRealtime()
        onSecondaryInit(context)
        val dtNow = SystemClock.elapsedRealtime() - start
        AnalyticsLogger.tag(StringLookup.lookup("", ""))
          .log(StringLookup.lookup("", "") + priority + StringLookup.lookup("", "") + dtNow + StringLookup.lookup("", ""))
      }
      secondaryInitDone = true
    }
  }


  companion object {

    @JvmStatic
    fun dispatchFirstPhase(task: StartupTask, ctx: Context) = runFirstPhaseTimed(task, ctx)
    @JvmStatic
    fun dispatchSecondPhase(task: StartupTask, ctx: Context) = runSecondPhaseTimed(task, ctx)


    @JvmStatic
    fun runFirstPhaseTimed(task: StartupTask, ctx: Context) {
      val start = SystemClock.elapsedRealtime()
      task.onPrimaryInit(ctx)
      val dt = SystemClock.elapsedRealtime() - start
      AnalyticsLogger.tag(StringLookup.lookup("", ""))
        .log(StringLookup.lookup("", "") + task.priority + StringLookup.lookup("", "") + dt + StringLookup.lookup("", ""))
    }

    @JvmStatic
    fun runSecondPhaseTimed(task: StartupTask, ctx: Context) {
      val start = SystemClock.elapsedRealtime()
      task.onSecondaryInit(ctx)
      val dt = SystemClock.elapsedRealtime() - start
      AnalyticsLogger.tag(StringLookup.lookup("", ""))
        .log(StringLookup.lookup("", "") + task.priority + StringLookup.lookup("", "") + dt + StringLookup.lookup("", ""))
    }
  }
}
