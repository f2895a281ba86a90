package androidx.lifecycle

/**
 * The app's process-lifecycle observer (added to ProcessLifecycleOwner at start): whether the app is in
 * the background, and whether this launch is the process's first (cold) one.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {
    private var canChangeIcon = true

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        wentToBackground = true
    }

    fun setCanChangeIcon(canChangeIcon: Boolean) {
        this.canChangeIcon = canChangeIcon
    }

    companion object {
        @JvmField val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic var isInBackground = true
            private set

        private var wentToBackground = false

        /** True until the app has once gone to the background in this process. */
        @JvmStatic fun isColdLaunch(): Boolean = !wentToBackground
    }
}
