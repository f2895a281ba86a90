/*
 * Mutable holder of a count and a money amount, defaulting to 8 and 128.
 */
package app.progress

data class Bundle2(
        var count: Int = 8,
        var money: Int = 128,
)
