/*
 * Callback interface that reports a changed first-time flag to listeners.
 */
package app.callback

interface FirstStateListener {

    /**
     * 是否是第一次
     */
    fun onFirstChanged(isFirst: Boolean)
}
