/*
 * Pairs a cash count with a flag saying whether it is enabled.
 */
package app.cash

data class CashStatus(
    val cashNum: Int, val enable: Boolean
)
