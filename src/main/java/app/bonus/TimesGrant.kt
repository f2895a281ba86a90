package app.bonus

// Free, increase and awarded times.
data class TimesGrant(
    val freeTimes: Int,
    val increaseTimes: Int,
    val awardedTimes: Int
)
