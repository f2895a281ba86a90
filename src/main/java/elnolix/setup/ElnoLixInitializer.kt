/*
 * Starts the KsAdSDK from the CSJ_POS_ID app id and a given app name, and checks whether an
 * activity is the SDK's FeedDownloadActivity.
 */
package elnolix.setup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity

object ElnoLixInitializer {

    const val CSJ_POS_ID = ""

    /**
     * 初始化SDK
     * @return 是否初始化成功 if true assert CSJ_POS_ID not empty.
     */
    fun initSdk(appContext: Context, appName: String): Boolean {
        // If CSJ_POS_ID is empty, returns false before any config is built or the SDK is touched.
        if (TextUtils.isEmpty(CSJ_POS_ID)) return false
        val config = SdkConfig.Builder()
            .appId(CSJ_POS_ID)
            .appName(appName)
            .showNotification(true)
            .debug(true)
            .build()
        KsAdSDK.init(appContext, config)
        return true
    }

    /**
     * 磁力联盟SDK, @see [FeedDownloadActivity]
     */
    fun isFeedDownloadActivity(activity: Activity): Boolean {
        // True also for subclasses of FeedDownloadActivity.
        return activity is FeedDownloadActivity
    }
}
