package ads.gather

/**
 * Status carrying a numeric code; [fromCode] maps unknown codes to [Disabled].
 */
sealed class ApiStatus(val statusCode: Int) {

    object Success : ApiStatus(0)

    object Disabled : ApiStatus(1)

    object OneTimeOff : ApiStatus(2)

    companion object {

        fun fromCode(code: Int): ApiStatus {
            return when (code) {
                0 -> Success
                1 -> Disabled
                2 -> OneTimeOff
                else -> Disabled
            }
        }
    }
}
