package app.shortcut

/** Told which home-screen shortcut started the app (see ShortcutHelper.handleLaunchIntent). */
interface ShortcutListener {
    fun onShortcutSelected(shortcutId: String?)
}
