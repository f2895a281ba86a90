package ads.gather

/**
 * Status carrying a numeric code; [fromCode] maps unknown codes to [Disabled].
 */
sealed class ApiStatus(val statusCode: Int) {

    object Success : ApiStatus(0)

    object Disabled : ApiStatus(1)

    object OneTimeOff : ApiStatus(2)

    companion object {
        /** The names the plugin-version check uses: 0 present, 1 unknown (upload it), 2 uploading. */
        val SuccessStatus: ApiStatus get() = Success
        val FailStatus: ApiStatus get() = Disabled
        val PendingStatus: ApiStatus get() = OneTimeOff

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
