package app.bonus

// Receives a number of needed times.
interface TimesApplier {
    fun applyTimes(needTimes: Int)
}
