/*
 * Keeps the user's VIP state in one state flow, seeded lazily from stored bytes and changed by a
 * server fetch or by local activation. Both writers persist the serialized response before
 * publishing it, so a restart restores the last value. Local activation also stores a timestamp,
 * and fetches within five minutes of it leave stored and published state alone while still calling
 * back.
 */
package Eddd844Ed9d

import app.api.ApiRequestSigner
import app.api.CommonParams as RequestCommon
import app.util.addHours
import app.util.addYears
import app.address.RequestFlows as CallFlows
import app.address.ScopeProvider as LifecycleScopes
import app.address.TypeTokens
import app.log.LogSink as Logger
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.json.TimeSync
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {

    // Restored from the local store on first access.
    private val vipState by lazy {
        MutableStateFlow<UserVipInfo.UserVipInfoResp?>(
            if (LocalStore.kv().contains(vipInfoKey)) {
                UserVipInfo.UserVipInfoResp.parseFrom(
                    LocalStore.kv().getBytes(vipInfoKey, ByteArray(0))
                )
            } else null
        )
    }

    @JvmStatic
    fun isVip(): Boolean {
        val info = vipStateFlow().value ?: return false
        // Type 4 equals VIP_TYPE_NONE, and expiry is held in seconds, so the clock is divided by
        // 1000 before comparing.
        return info.userType != 0 && info.userType != 4 && info.expireTime > TimeSync.getElapsedMillis() / 1000
    }


    fun getExpireTime(): Long = vipStateFlow().value?.expireTime ?: 0L
    /**
     * Without any state, the accessors fall back to expiry 0 and the none type.
     */
    fun currentUserType(): Int = vipStateFlow().value?.userType ?: VIP_TYPE_NONE

    fun vipStateFlow(): MutableStateFlow<UserVipInfo.UserVipInfoResp?> = vipState

    fun fetchVipInfo(onUpdated: (UserVipInfo.UserVipInfoResp) -> Unit = {}) {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.of("", "", owner, owner).launch {
            val req = UserVipInfo.UserVipInfoReq.newBuilder()
                .setCommon(RequestCommon.create())
                .build()

            val api = StringLookup.decode("", "")
            val call = ApiRequestSigner.postSigned(api, req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            // Errors from the request flow are swallowed, so a failed fetch leaves state unchanged
            // and never calls onUpdated.
            CallFlows.asFlow("", "", type, call, type).catch { }.collect { bytes ->
                val info = UserVipInfo.UserVipInfoResp.parseFrom(bytes.data.value)
                val updateTime = System.currentTimeMillis()
                // With no stored timestamp t is 0, so the check passes; an activation two minutes
                // earlier gives 120000, under 300000, so the server state is skipped.
                val t = LocalStore.kv().getLong(vipUpdateTimeKey, 0L)
                // A locally activated state is kept for five minutes before the server's state replaces it.
                if((updateTime - t) > 5 * 60 * 1000){
                    Logger.log(StringLookup.decode("", "") + info)
                    LocalStore.kv().putBytes(vipInfoKey, bytes.data.value.toByteArray())
                    vipStateFlow().value = info
                }
                Logger.log(StringLookup.decode("", "") + info)
                // The callback receives the server response even when the five-minute window kept
                // the local state.
                onUpdated(info)
            }
        }
    }

    fun activateVip(vipType: Int): Long {

        val now = System.currentTimeMillis()
        // Unknown types, including VIP_TYPE_NONE, get expiry 0, which isVip treats as expired.
        val expire = when (vipType) {
            VIP_TYPE_H -> now.addHours(24)
            VIP_TYPE_D -> now.addYears(1)
            VIP_TYPE_L -> now.addYears(10)
            else -> 0L
        }

        val merged = UserVipInfo.UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expire / 1000)
            .build()

        LocalStore.kv().putBytes(vipInfoKey, merged.toByteArray())
        LocalStore.kv().putLong(vipUpdateTimeKey, System.currentTimeMillis())
        vipStateFlow().value = merged
        return expire
    }

    @JvmField
    val vipInfoKey: String = StringLookup.decode("", "")
    @JvmField
    val vipUpdateTimeKey: String = StringLookup.decode("", "")

    const val staleAfterMillis = 5 * 60 * 1000
    const val VIP_TYPE_NONE = 4
    const val VIP_TYPE_L = 3
    const val VIP_TYPE_D = 2
    const val VIP_TYPE_H = 1
}
