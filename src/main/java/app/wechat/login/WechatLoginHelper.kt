/*
 * Runs a WeChat SDK sign-in in two halves. sendAuthRequest resolves the IWXAPI on first use, shows
 * a loading dialog and sends an auth request carrying state. onAuthResult later checks the SDK's
 * answer against that state and passes the returned code to UserSession.login. Both halves share
 * one loadingDialog, and each outcome in onAuthResult dismisses it. The app id and API handle are
 * cached on first use, so setAppId must run before getAppId or getWxApi is first called.
 */
package app.wechat.login

import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserSession
import app.config.ConfigManager
import app.ad.report.StringLookup as StringDecoder
import app.text.Notifier as Diagnostics
import app.util.AppContext as ContextProvider
import app.util.ToastUtils
import RenreLia.TimingReporter
import app.text.Notifier
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.dialog.loading.WechatLoadingDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatLoginHelper {

    /**
     * The SDK echoes this back. onAuthResult rejects any result whose state differs from it, and
     * two nulls count as equal.
     */
    var state: String? = null
    val defaultTag = StringDecoder.decode("", "")

    private var loadingDialog: WechatLoadingDialog? = null

    // The app id set at start (AppInitializer), unless the remote config carries one
    private var presetAppId: String? = null

    /**
     * This is evaluated once. A remote config app id wins over presetAppId, and the result, even
     * null, is kept from then on.
     */
    private val appIdLazy = lazy {
        ConfigManager.getConfig()?.appId ?: presetAppId
    }

    fun setAppId(appId: String) {
        presetAppId = appId
    }

    // The forms the wallet screens call
    val instance: WechatLoginHelper @JvmName("instance") get() = this
    fun login(activity: BaseActivity? = null) = sendAuthRequest(activity)

    /**
     * If no app id resolves, this caches null and every later getWxApi returns null. The first
     * access needs ContextProvider.context to be non-null, or the !! throws.
     */
    private val wxApiLazy = lazy {
        getAppId()?.let {
            WXAPIFactory.createWXAPI(ContextProvider.context!!, it, false)
        }
    }

    fun getAppId(): String? = appIdLazy.value

    fun getWxApi(): IWXAPI? = wxApiLazy.value

    /**
     * Handles the WeChat authorization response.
     */
    fun onAuthResult(
        activity: BaseActivity,
        result: AuthResult,
        callback: LoginCallback?
    ) {
        // A state mismatch counts as a failure before the error code is even read.
        if (result.state != state) {
            dismissLoading()
            Notifier.showToast(
                R.string.Ce0eeeCe994
            )
            callback?.onFailure()
            return
        }

        when (result.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // A success without a code shows the failure toast and returns without calling
                // callback.
                val code = result.code ?: run {
                    dismissLoading()
                    Notifier.showToast(R.string.Ce0eeeCe994)
                    return
                }

                // The loading dialog stays up until this inner callback reports success or
                // failure.
                UserSession.login(
                    activity.lifecycleScope,
                    1,
                    code,
                    object : LoginCallback {
                        override fun onSuccess() {
                            TimingReporter.record(StringDecoder.decode("", ""))
                            Notifier.showToast(R.string.Cj0682jjCjj)
                            callback?.onSuccess()
                            dismissLoading()
                        }

                        override fun onCancel() {}

                        override fun onDenied() {}

                        override fun onFailure() {
                            TimingReporter.record(StringDecoder.decode("", ""))
                            callback?.onFailure()
                            dismissLoading()
                            Notifier.showToast(R.string.Ce0eeeCe994)
                        }
                    }
                )
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissLoading()
                Notifier.showToast(R.string.CCrrr173r1r)
                callback?.onCancel()
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissLoading()
                Notifier.showToast(R.string.CCrrr834r7r)
                callback?.onDenied()
            }

            else -> {
                dismissLoading()
                Notifier.showToast(R.string.Ce0eeeCe994)
                callback?.onFailure()
            }
        }
    }

    /**
     * Send authentication request
     */
    fun sendAuthRequest(activity: BaseActivity? = null) {
        val wxApi = getWxApi()
        // A dialog is shown and a request sent only when an API handle exists and reports WeChat
        // installed; otherwise the else branch runs.
        if (wxApi?.isWXAppInstalled == true) {
            // With no activity the request is still sent, just without a dialog.
            activity?.let { showLoading(it) }

            val req = SendAuth.Req().apply {
                scope = StringDecoder.decode("", "")
                this.state = WechatLoginHelper.state
            }

            getWxApi()?.sendReq(req)
            ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)
        } else {
            Diagnostics.sendMessage("",
                "",
                ToastUtils
            )
        }
    }

    /**
     * Shows the loading dialog, dismissing a previously shown one first.
     */
    private fun showLoading(activity: BaseActivity) {
        if (loadingDialog == null) {
            loadingDialog = WechatLoadingDialog()
        }

        // Showing a fragment that is already added throws, so an earlier display is dismissed
        // before the same instance is shown again.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }

        loadingDialog?.show(
            activity.supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    private fun dismissLoading() {
        // A dialog that was never shown or is already gone is skipped. dismissAllowingStateLoss
        // avoids the exception a normal dismiss raises after the activity has saved its state.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }
}
