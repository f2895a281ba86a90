/*
 * Keeps the app's config bundle in memory, loading it lazily from local storage and refreshing it
 * through a signed network request. loadConfig caches the parsed bundle, and every getter goes
 * through it, including the reward policy and the switch readers. Once loaded, that value is kept
 * until setConfig replaces it. fetchConfig sends the request on a process-lifecycle scope and
 * stores and parses any non-empty reply. It then may remove shortcuts and posts an app-key event
 * on the bus.
 */
package app.config

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.address.ScopeProvider
import app.address.createRequestFlow
import app.address.inline
import app.ad.report.StringLookup as LookupStrings
import app.api.ApiRequestSigner
import app.api.CommonParams
import app.util.AppContext as AppContextHolder
import app.shortcut.ShortcutHelper
import app.storage.LocalStore
import app.util.HashUtils
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object ConfigManager {

    /**
     * Null means not loaded yet, and loadConfig fills it on first use.
     */
    private var config: ConfigBundle? = null
    val configKey: String = LookupStrings.decode("", "")

    fun setConfig(newConfig: ConfigBundle?) {
        config = newConfig
    }

    /**
     * The store is read only while the cache is null, so later writes to the store are not reread.
     * If the key is absent or parsing gives null, config stays null and the next call tries again.
     */
    fun loadConfig(): ConfigBundle? {
        if (config == null) {
            val store = LocalStore.get()
            if (store.contains(configKey)) {
                val json: String? = store.getString(configKey, null)
                config = parseConfig(json)
            }
        }
        return config
    }

    // The forms the callers use
    fun getConfig(): ConfigBundle? = loadConfig()
    val instance: ConfigManager @JvmName("instance") get() = this
    fun getInstance(): ConfigManager = this
    val retryPolicy: RewardConfig @JvmName("retryPolicy") get() = getRetryPolicy()
    val noviceReward: RewardConfig @JvmName("noviceReward") get() = getRetryPolicy()
    val step: Int @JvmName("step") get() = getRetryPolicy().step

    /** The config's two switches, read by the keep-screen-on banner. */
    fun switches(): Switches = Switches(loadConfig())

    /**
     * Both checks give false for a null bundle or a null flag, because null == true is false.
     */
    class Switches(private val config: ConfigBundle?) {
        fun isScreenOnEnabled(): Boolean = config?.showFlag == true
        fun isScreenOnSuppressed(): Boolean = config?.doubleFlag == true
    }

    /**
     * Built once on first access and used whenever there is no bundle or no rewardConfig. The
     * double values are twice the single ones: 666 * 2 = 1332.
     */
    val defaultRetryPolicy by lazy {
        RewardConfig(
            noviceRewardShow = 666,
            noviceRewardCount = 666,
            noviceDoubleRewardShow = 1332,
            noviceDoubleRewardCount = 1332,
            rewardCeilingValue = 5000,
            hugeCashItems = listOf(5000, 10000),
            tokenRate = 100
        )
    }

    fun getRetryPolicy(): RewardConfig {
        return loadConfig()?.rewardConfig ?: defaultRetryPolicy
    }

    fun isFeatureEnabled(): Boolean {
        // Only a status value of exactly 1 enables the feature. A null bundle or null status gives
        // false.
        return loadConfig()?.status?.value == 1
    }

    fun fetchConfig(onEnd: () -> Unit) {

        val request = GetAppCfg.GetAppCfgRequest.newBuilder().apply {
            common = CommonParams.build()
        }.build()

        val owner = ProcessLifecycleOwner.get()
        ScopeProvider.lifecycleScope("", "", owner, owner).launch {
            val apiRequest = ApiRequestSigner.postSigned(LookupStrings.decode("", ""), request)
            val responseType = inline(Response.CommonResponse::class.java)

            // A failure upstream calls onEnd through catch, so onEnd runs on error as well as
            // after each collected response.
            createRequestFlow("", "", responseType, apiRequest, responseType)
                .catch { onEnd.invoke() }
                .collect { response ->
                    if (response.code == 200) {
                        val configCode = GetAppCfg.GetAppCfgResponse.parseFrom(response.data.value).content

                        val configJson = ApiRequestSigner.decodeContent(configCode)
                        HashUtils.sha256(LookupStrings.decode("", "") + configJson)

                        // An empty payload leaves both the stored and the cached config as they
                        // were.
                        if (configJson.isNotEmpty()) {
                            LocalStore.get().putString(
                                LookupStrings.decode("", ""),
                                configJson,
                            )
                            // The bundle is set before loadConfig is called, so the checks below
                            // read the new bundle rather than the cached one.
                            setConfig(parseConfig(configJson))
                            // A missing status counts as 0, which removes all shortcuts.
                            if ((loadConfig()?.status?.value ?: 0) == 0) {
                                ShortcutHelper.instance.removeAllShortcuts(AppContextHolder.get().context)
                            }
                            loadConfig()?.appKey?.let {
                                if (it.isNotEmpty()) {
                                    val event = AppKeyEvent(it)
                                    val core = ApplicationScopeViewModelProvider.get(FlowBusCore::class.java)
                                    // The event is posted under the event class's name, with a
                                    // delay of 0.
                                    core.postEvent(AppKeyEvent::class.java.name, event, 0L)
                                }
                            }
                        }
                    }
                    onEnd.invoke()
                }
        }
    }
}
