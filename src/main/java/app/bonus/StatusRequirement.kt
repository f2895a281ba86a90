package app.bonus

// A status together with the times it needs.
data class StatusRequirement(
    val status: Int,
    val needTimes: Int
)
