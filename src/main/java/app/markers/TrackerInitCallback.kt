/*
 * Lets a caller be notified once tracker initialization has finished.
 */
package app.markers

interface TrackerInitCallback {
    /**
     * 初始化完成
     */
    fun onInitialized()
}
