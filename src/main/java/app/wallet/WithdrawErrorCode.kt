package app.wallet

/**
 * Result of a withdrawal request or of the local eligibility check before it.
 */
enum class WithdrawErrorCode {
    SUCCESS,
    FAILED,
    START_WITHDRAW,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT,
}
