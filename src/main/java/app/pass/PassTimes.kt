package app.pass

// Number of passed times.
data class PassTimes(
    val passTimes: Int
)
