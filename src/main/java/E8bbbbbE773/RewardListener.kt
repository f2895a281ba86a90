/*
 * A callback with one method, onReward, that takes no arguments.
 */
package E8bbbbbE773

interface RewardListener {
    fun onReward()
}
