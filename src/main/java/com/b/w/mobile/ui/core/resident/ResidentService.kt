/*
 * On every start command, the service makes sure a low-importance notification channel exists on
 * Android 8.0 and later. It then builds an ongoing notification titled with the app label whose
 * tap opens the launch activity, and calls startForeground with a fixed ID. Because the ID stays
 * the same, repeated starts replace one notification instead of adding more. START_STICKY asks the
 * system to recreate the service after killing it, and binding is refused by returning null.
 */
package com.b.w.mobile.ui.core.resident

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.b.w.mobile.ui.core.R

/**
 * Keeps the app's process in the foreground while it runs: started by the launcher and after the
 * notification permission is granted, it shows one ongoing notification that opens the app.
 */
class ResidentService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it does not exist yet, so later starts reuse it; below
        // Android 8.0 there are no channels and the builder's channel ID is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, applicationInfo.loadLabel(packageManager), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        // If the package has no launch intent, content stays null and the notification opens
        // nothing when tapped.
        val content = launch?.let {
            // FLAG_IMMUTABLE is required from Android 12 on. FLAG_UPDATE_CURRENT makes repeated
            // starts reuse the PendingIntent with request code 0 and update its extras.
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.A1nAn313nnn)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setOngoing(true)
            .setContentIntent(content)
            .build()
        // startForeground must be called soon after a foreground start, which is why it runs on
        // every start command and not just the first.
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "resident"
        /**
         * startForeground rejects an ID of 0, so this value must stay non-zero.
         */
        const val NOTIFICATION_ID = 1001
    }
}
