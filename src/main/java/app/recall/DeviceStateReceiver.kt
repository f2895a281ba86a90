package app.recall

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.ad.report.StringLookup
import app.config.ConfigManager
import com.b.w.mobile.ui.recall.RecallNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * While the app runs, listens for the device's screen, unlock and power events and for the app going
 * to the background (ActivityTracker's broadcast), and shows the recall notification whose config
 * (the remote config's placements) names that event as its scene, at most once per the config's
 * interval (seconds).
 */
class DeviceStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val scene = intent.action ?: return
        val styles = ConfigManager.loadConfig()?.intervalStyles ?: return
        val now = System.currentTimeMillis()
        if (now - lastShownAt < styles.interval * 1000L) return
        val style = styles.styles?.firstOrNull { it?.scene?.contains(scene) == true } ?: return
        lastShownAt = now
        scope.launch { RecallNotificationHelper.showNotification(context.applicationContext, style, scene) }
    }

    companion object {
        private val scope = CoroutineScope(Dispatchers.Main)
        private var lastShownAt = 0L
        private var registered: DeviceStateReceiver? = null

        @JvmStatic
        fun register(app: Application) {
            if (registered != null) return
            val receiver = DeviceStateReceiver()
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                // the app went to the background (ActivityTracker)
                addAction(app.packageName + StringLookup.lookup("", ""))
            }
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(receiver, filter)
            }
            registered = receiver
        }
    }
}
