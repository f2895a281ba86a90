/*
 * Holds a single integer coin count as an immutable data value.
 */
package app.reward.hub

data class CoinNum(
    val coinNum: Int
)
