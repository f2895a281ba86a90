/*
 * Holds integer codes for event kinds as compile-time constants, which are inlined where used, so
 * changing a value means recompiling every caller.
 */
package ad.strategy

object EventCodes {
    /**
     * Codes sit in blocks starting at multiples of ten, leaving gaps such as 1015 to 1019; every
     * value is distinct, and a new one must not reuse an existing number.
     */
    const val purchaseCode = 1010
    const val screenCode = 1011
    const val loginCode = 1012
    const val signupCode = 1013
    const val errorCode = 1014
    const val timingCode = 1020
    const val shareCode = 1021
    const val searchCode = 1022
    const val adClickCode = 1023
    const val adViewCode = 1024
    const val customCode = 1025
    const val tapCode = 1026
    const val pushCode = 1030
    const val sessionEndCode = 1031
    const val logoutCode = 1040
    const val profileUpdateCode = 1041
    const val accountDeleteCode = 1042
    const val networkErrorCode = 2000
    const val parseErrorCode = 2001
    const val timeoutCode = 2002
    const val offlineCode = 2003
    const val authErrorCode = 2004
    const val rateLimitCode = 2005
    const val unknownErrorCode = 2006
    const val debugCode = 2100
}
