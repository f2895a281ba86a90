package cache

/** Launch-time flags kept for the run: whether the bottom (navigation) bar is shown. */
object CacheManager {
    var bottomBar: Boolean = true
}
