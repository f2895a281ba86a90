package common

/**
 * The account-cancellation dialog's confirm: delete the account.
 */
interface DeleteAccountCallback {
    fun onDeleteAccount()
}
