/*
 * A nullable VIP response counts as active only when typed, not the none type, and unexpired.
 */
package Eddd844Ed9d

import androidx.core.app.proto.UserVipInfo
import app.json.TimeSync
import Eddd844Ed9d.VipManager.VIP_TYPE_NONE

fun UserVipInfo.UserVipInfoResp?.isVip(): Boolean {
    if (this == null) return false
    return this.userType != 0 && this.userType != VIP_TYPE_NONE
     && this.expireTime > (TimeSync.getElapsedMillis() / 1000L)
}
