/*
 * Mutable pair of a day number and its money amount as text.
 */
package userdata

data class DailyReward(var day: Int = 0, var money: String = "")
