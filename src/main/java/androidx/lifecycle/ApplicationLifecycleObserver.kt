package androidx.lifecycle

/**
 * The app's own observer of the process lifecycle (an app class in the package its callers name):
 * whether the app is in the background, whether this is still the cold launch, and whether the app
 * may change its launcher icon.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private var canChangeIcon = true

    fun setCanChangeIcon(canChangeIcon: Boolean) {
        this.canChangeIcon = canChangeIcon
    }

    fun canChangeIcon(): Boolean = canChangeIcon

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        coldLaunch = false
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground = false
            private set

        private var coldLaunch = true

        @JvmStatic
        fun isColdLaunch(): Boolean = coldLaunch
    }
}
