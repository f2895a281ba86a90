package app.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ad.report.StringLookup
import app.storage.LocalStore
import app.util.startOfDay
import java.util.TimeZone

/**
 * The daily reminder in the device's calendar: one repeating event, titled with the app's name, with an
 * alert, added when the
 * user allows it and removed when asked. Its id is kept in the local store.
 */
object CalendarHelper {

    /** The permission request's code (MainActivity syncs the reminder when it is granted). */
    const val REQUEST_CODE = 12345

    private val eventIdKey = StringLookup.lookup("", "")
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    fun hasPermission(context: Context): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    /** Adds the daily reminder ([enabled]) or removes it; call it off the main thread. */
    fun syncReminders(context: Context, enabled: Boolean) {
        if (!hasPermission(context)) return
        val resolver = context.contentResolver
        val eventId = LocalStore.getInstance().getLong(eventIdKey, -1L)
        if (!enabled) {
            if (eventId >= 0) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
                LocalStore.getInstance().remove(eventIdKey)
            }
            return
        }
        if (eventId >= 0) return
        val calendarId = resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        // tomorrow at 9:00, every day, for half an hour
        val start = System.currentTimeMillis().startOfDay() + 33 * 60 * 60 * 1000L
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, context.applicationInfo.loadLabel(context.packageManager).toString())
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DURATION, "PT30M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val newId = ContentUris.parseId(uri)
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, newId)
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
        LocalStore.getInstance().putLong(eventIdKey, newId)
    }

    /** The withdraw-success dialog's form: the user agreed to the reminder. */
    fun markShown(context: Context, enabled: Boolean) = syncReminders(context, enabled)
}
