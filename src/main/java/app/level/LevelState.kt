/*
 * Immutable snapshot pairing a level number with its LevelStatus and a reward flag.
 */
package app.level

data class LevelState(
    val levelInt: Int,
    val levelStatus: LevelStatus,
    val reward: Boolean
)
