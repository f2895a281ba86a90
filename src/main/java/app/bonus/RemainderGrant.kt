package app.bonus

// Remaining, increase and remaining awarded times.
data class RemainderGrant(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int
)
