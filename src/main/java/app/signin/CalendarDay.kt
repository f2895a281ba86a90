/*
 * Mutable data holder pairing an index with a day label and state.
 */
package app.signin

data class CalendarDay (
    var index: Int,
    var day: String,
    var state: Int,
)
