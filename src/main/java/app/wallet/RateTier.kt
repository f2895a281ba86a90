package app.wallet

data class RateTier(val level: Int, val cnt: Int, val rate: String) {
    /** The count a user needs to reach this tier. */
    val requiredCount: Int get() = cnt
}
