package app.wechat.login

/**
 * WeChat authentication result
 */
data class AuthResult(
    val errorCode: Int,
    val code: String?,
    val state: String?
)
