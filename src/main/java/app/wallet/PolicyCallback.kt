/*
 * Declares a callback with two no-argument outcome methods, success and failure.
 */
package app.wallet

interface PolicyCallback {
    fun onSuccess()
    fun onFailed()
}
