package Eddd844Ed9d

/** The outcome of a sign-in (UserSession.login, WechatLoginHelper.onAuthResult). */
interface LoginCallback {
    fun onSuccess()

    fun onFailure()

    fun onCancel() {}

    fun onDenied() {}
}
