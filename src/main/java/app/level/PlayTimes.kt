/*
 * Immutable holder of four play counters: free, awarded, increase and pass times.
 */
package app.level

data class PlayTimes(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
)
