/*
 * Keeps the novice and onboarding state for the ad flow. The first-run flag, novice flag and score
 * live in LocalStore under keys from StringLookup, while enabled, level and config are held only
 * in memory. initialize starts a GlobalScope coroutine that posts a signed first-task status
 * request and writes the returned status into the novice flag. reportAd keeps a bid as JSON in
 * LocalStore, and readConfig passes the stored string to fromJson.
 */
package app.ads5

import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.ad.report.StringLookup
import app.address.RequestFlows
import app.address.kType
import app.api.ApiRequestSigner
import app.api.CommonParams
import app.storage.LocalStore
import app.tasks.AdRecord
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException

object NoviceManager {

   var enabled = false

   val firstRunKey = StringLookup.lookup("", "")
    val noviceKey = StringLookup.lookup("", "")
    val scoreKey = StringLookup.lookup("", "")

    var level: Int? = null
    var config: AdRecord? = null

    /** The rewarded ad of the novice flow that was shown last. */
    var rewardAdInfo: AdRecord? = null

    @JvmStatic
    val instance: NoviceManager get() = this

    /** Sets up the novice state of this launch: asks the server whether the user is still new. */
    fun initialize() = requestFirstTaskStatus()

    fun digitPlaceholder(length: Int) = buildZeroString(length)

    fun isFirstRun() = LocalStore.getInstance().getBoolean(firstRunKey, true)

    fun isNovice() = LocalStore.getInstance().getBoolean(noviceKey, true)

    /**
     * Both flags default to true, so on a fresh install with nothing stored the guide is shown
     * until one of them is cleared.
     */
    fun shouldShowGuide() = isNovice() && isFirstRun()

    /**
     * The comparison is strict, so a score of 2500 gives false and 2501 gives true.
     */
    fun hasHighScore() = getScore() > 2500

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    fun setNovice(status: Int) {
        // Only a status of 1 marks the user as novice; any other value, such as 0 or 2, stores
        // false.
        LocalStore.getInstance().putBoolean(noviceKey, status == 1)
    }

    @JvmName("levelValue")
    fun getLevel() = level


    fun markFirstRunDone() {
        LocalStore.getInstance().putBoolean(firstRunKey, false)
    }

    fun buildZeroString(length: Int): String {
        val sb = StringBuilder()
        // For a length of 3 this builds "000". For a length of 0 or less the range 1..length is
        // empty, so the result is "".
        for (i in 1..length) {
            sb.append('0')
        }
        return sb.toString()
    }

    // Fetches the first-task status from the server and stores it as the novice flag.
    fun requestFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder().setCommon(CommonParams.build()).build()
        GlobalScope.launch {
            val request = ApiRequestSigner.postSigned(StringLookup.lookup("", ""), req)
            val type = Response.CommonResponse::class.java.kType
            RequestFlows.createRequestFlow("", "", type, request, type)
                .catch { }
                .collect {
                    // Only a response with code 200 updates the flag. Other codes, and errors
                    // swallowed by catch, leave the stored value as it was.
                    if (it.getCode() == 200) {
                        val resp = FirstTask.GetFirstTaskStatusResp.parseFrom(it.data.value.toByteArray())
                        setNovice(resp.status)
                    }
                }

        }
    }

    fun readConfig() =
        fromJson(LocalStore.getInstance().getString(StringLookup.lookup("", ""), "") ?: "")

    // Only the first reported bid is stored.
    @Throws(JSONException::class)
    fun reportAd(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        if (!LocalStore.getInstance().contains(StringLookup.lookup("", ""))) {
            LocalStore.getInstance()
                .putString(StringLookup.lookup("", ""), AdBid(uuid, slotId, platformId, adId, price).toJson().toString())
        }
    }

    /**
     * The score is 0 when it was never set, so hasHighScore stays false until setScore stores a
     * value above 2500.
     */
    fun getScore() = LocalStore.getInstance().getInt(scoreKey, 0)

    fun setScore(score: Int) {
        LocalStore.getInstance().putInt(scoreKey, score)
    }

    @JvmName("levelValue")
    fun setLevel(level: Int?) {
        this.level = level
    }

    @JvmName("configValue")
    fun getConfig() = config
    @JvmName("configValue")
    fun setConfig(config: AdRecord?) {
        this.config = config
    }

    fun isEnabled() = enabled


}
