/*
 * Contract a launch screen uses to drive and stop progress.
 */
package app.launch

interface ProgressController {
    public fun reset()
    public fun updateNeedProgress(needProgress: Boolean)
    public fun onDestroy()
    public fun getMaxProgress(): Int
}
