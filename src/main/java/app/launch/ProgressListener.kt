/*
 * LaunchProgress passes 0 as repeatTimes in both its calls.
 */
package app.launch

interface ProgressListener {
    public fun onProgress(progress: Int, repeatTimes: Int)
}
