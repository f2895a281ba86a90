/*
 * Detects and reads the Huawei advertising identifier, passing it to an optional callback from a
 * background IO coroutine. The service counts as available if the SDK check passes or if any of
 * three looked-up packages is installed.
 */
package app.adid.provider

import android.content.Context
import app.ad.report.StringLookup
import app.adid.AdIdCallback
import app.adid.AdIdException
import app.adid.AdIdProvider
import app.adid.AdLog
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaweiAdIdProvider(private val context: Context) : AdIdProvider {

    /**
     * 判断能否使用此服务
     */
    override fun isAvailable(): Boolean {
        // The checks short-circuit on the first true result. Each package probe is wrapped in
        // runCatching, so a missing package counts as false instead of throwing, which leaves the
        // outer catch to handle exceptions from the SDK check itself.
        return try {
            AdvertisingIdClient.isAdvertisingIdAvailable(context)
                    || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.isSuccess
                    || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.isSuccess
                    || runCatching { context.packageManager.getPackageInfo(StringLookup.lookup("", ""), 0) }.isSuccess
        } catch (e: Exception) {
            AdLog.log(e)
            false
        }
    }

    /**
     * 取得广告标识符
     */
    override fun requestAdId(callback: AdIdCallback?) {
        // The coroutine is launched in GlobalScope, detached from the caller's lifecycle, so
        // callbacks arrive on an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            AdLog.log(StringLookup.lookup("", ""))
            val advertisingIdInfo = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                AdLog.log(e)
                callback?.onError(AdIdException(e.toString()))
                // Returning ends the coroutine after the single error callback.
                return@launch
            }

            if (advertisingIdInfo == null) {
                callback?.onError(AdIdException(StringLookup.lookup("", "")))
            } else if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                callback?.onError(AdIdException(StringLookup.lookup("", "")))
            } else {
                AdLog.log(StringLookup.lookup("", ""))
                callback?.onSuccess(advertisingIdInfo.id)
            }
        }
    }

}
