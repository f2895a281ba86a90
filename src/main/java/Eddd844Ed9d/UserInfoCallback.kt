package Eddd844Ed9d

import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response

/**
 * The user-info request's outcome: the raw answer ([onUserInfoReceived], [onUserInfoError], see
 * fetchUserInfo) and, once UserSession has kept it, the user info ([onSuccess], [onFailure]).
 */
interface UserInfoCallback {
    fun onSuccess(userInfo: GetUinfo.GetUserInfoResp) {}

    fun onFailure() {}

    fun onUserInfoReceived(response: Response.CommonResponse) {}

    fun onUserInfoError(e: Throwable) {}
}
