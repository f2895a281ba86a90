package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutManagerCompat
import app.ad.report.StringLookup
import app.util.AppContext

/**
 * The app's home-screen shortcuts: sets and removes them, and hands the launcher's intent, which carries
 * the clicked shortcut's id under [actionKey], on to the main screen's [ShortcutListener].
 */
object ShortcutHelper {

    @JvmField
    val actionKey: String = StringLookup.lookup("", "")

    private var launchIntent: Intent? = null
    private var listener: ShortcutListener? = null

    val instance: ShortcutHelper @JvmName("instance") get() = this

    @JvmStatic
    fun getInstance(): ShortcutHelper = this

    @RequiresApi(25)
    fun setShortcuts(context: Context, shortcuts: List<ShortcutInfo>) {
        context.getSystemService(ShortcutManager::class.java)?.dynamicShortcuts = shortcuts
    }

    fun removeAllShortcuts(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun hasShortcut(id: String): Boolean =
        ShortcutManagerCompat.getDynamicShortcuts(AppContext.context!!).any { it.id == id }

    /** The intent of the shortcut that opens [cls] (the uninstall-retention launcher). */
    fun createUninstallIntent(cls: Class<*>, context: Context): Intent =
        Intent(context, cls)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(actionKey, StringLookup.lookup("", ""))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    fun setLaunchIntent(intent: Intent?) {
        launchIntent = intent
    }

    fun setListener(listener: ShortcutListener?) {
        this.listener = listener
    }

    fun hasPendingClick(): Boolean = launchIntent?.hasExtra(actionKey) == true

    /** Tells the listener which shortcut started the app, once. */
    fun handleLaunchIntent() {
        val intent = launchIntent ?: return
        if (!intent.hasExtra(actionKey)) return
        val shortcutId = intent.getStringExtra(actionKey)
        intent.removeExtra(actionKey)
        listener?.onShortcutSelected(shortcutId)
    }
}
