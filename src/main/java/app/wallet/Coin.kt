/*
 * Immutable value type wrapping a single integer coin number.
 */
package app.wallet

data class Coin(val coinNum: Int)
