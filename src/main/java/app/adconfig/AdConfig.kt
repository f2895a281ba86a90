package app.adconfig

/** The app-wide ad switch, set once at start (AppInitializer: configure(false, false, -1)). */
object AdConfig {
    @JvmStatic
    var debug = false
        private set

    private var disabled = false

    /** How many ads a session may show; -1: no limit. */
    @JvmStatic
    var limit = -1
        private set

    @JvmStatic
    fun configure(debug: Boolean, disabled: Boolean, limit: Int) {
        this.debug = debug
        this.disabled = disabled
        this.limit = limit
    }

    /** Whether ads are switched off for this app run. */
    @JvmStatic
    fun isDisabled(): Boolean = disabled
}
