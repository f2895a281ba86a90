/*
 * Runs the WeChat login screen. It slides the login button in and sends a WeChat authorization
 * request, then takes the reply from an application-wide event bus and logs in with the returned
 * code. The activity is its own callback at each step: login success triggers a user-info fetch,
 * and user-info success loads the ad strategy, shows an ad and asks for two permissions. Once that
 * permission request returns, it opens MainActivity in a cleared task. One loading dialog is
 * reused throughout, and each step hides or replaces the dialog the previous step showed.
 */
package neo.android.ctscroge.tjb.login

import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserInfoCallback
import Eddd844Ed9d.UserSession
import app.ads4.AdSlotManager as AdManager
import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.about.AboutViewModel
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.dialog.PermissionHintDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import app.text.Notifier as MessageToast
import neo.android.ctscroge.tjb.databinding.ActivityLoginBinding
import neo.android.ctscroge.tjb.main.MainActivity
import app.text.Notifier
import app.util.AppUtils as NavigationBarDetector
import helper.ActivityHelper as MIUI_StatusBarUtil
import ad.strategy.StrategyLoader as AdStrategyLoader
import app.ad.report.StringLookup as StringDecoder
import app.util.ToastUtils
import app.wechat.login.AuthResult as LoginResult

class LoginActivity :
    BaseActivity(),
    LoginCallback,
    UserInfoCallback {

    // 添加一个微信SDK实例
    private val wxApi: IWXAPI by lazy {
        // Created on first access; when loadConfig() returns null, the app id passed to the
        // factory is null.
        WXAPIFactory.createWXAPI(this, ConfigManager.loadConfig()?.appId, false)
    }

    // 权限请求码
    private val REQUEST_CODE_PERMISSIONS = 12113

    // 权限提示对话框
    private val permissionDialog: PermissionHintDialog by lazy {
        PermissionHintDialog()
    }

    override val viewModel: AboutViewModel by viewModels()

    /**
     * Synchronized lazy, so the layout is inflated only once, on first access, even if several
     * threads reach it.
     */
    override val binding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * The subscription is keyed by the LoginResult class name and delivers on the main dispatcher
     * while the activity is at least CREATED, so a WeChat reply posted while this screen is in the
     * background still reaches handleLoginResult.
     */
    override fun initView() {
        MIUI_StatusBarUtil.setStatusBarLightMode(this, true)

        // 订阅登录结果事件
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .observe<LoginResult>(
                this,
                LoginResult::class.java.getName(),
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { loginResult ->
                handleLoginResult(loginResult)
            }

        // The loading dialog shown here stays up until handleLoginResult or a login callback hides
        // it; when WeChat is not installed, only a toast appears and no request is sent.
        binding.loginButton.setOnClickListener {
            // 检查微信是否已安装
            if (wxApi.isWXAppInstalled) {
                // 显示加载对话框
                showLoadingDialog(R.string.logging_in)

                // The state set on this request is compared with result.state in
                // handleLoginResult, so replies whose state differs are not processed.
                val req = SendAuth.Req()
                req.scope = StringDecoder.decode("", "")
                req.state = StringDecoder.decode("", "")
                wxApi.sendReq(req)
            } else {
                // 微信未安装，提示用户
                MessageToast.show("", "", ToastUtils)
            }
        }

        // 获取屏幕宽度
        val screenWidth = NavigationBarDetector.getScreenWidth(this)

        // 创建属性动画从右到左滑动
        val animator = ValueAnimator.ofFloat(screenWidth.toFloat(), 0f)
        // Moves the button from one screen width to the right back to its layout position; with a
        // 1080 px screen, translationX runs from 1080f down to 0f over 500 ms.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            // 更新登录按钮的X位置
            binding.loginButton.translationX = value
        }
        animator.duration = 500 // 动画时长500毫秒
        animator.start()
    }

    /**
     * Only a reply whose state equals the one sent with the request is handled. On ERR_OK the
     * dialog text is switched to the submitting message, and a missing code closes the dialog with
     * a notice instead of logging in.
     */
    private fun handleLoginResult(result: LoginResult) {
        if (result.state == StringDecoder.decode("", "")) {
            when (result.errorCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    showLoadingDialog(R.string.submitting_login)
                    // 获取微信返回的code，用于后续获取用户信息
                    result.code?.let { code ->
                        // 使用code登录
                        UserSession.login(lifecycleScope, 1, code, this)

                    } ?: run {
                        hideLoadingDialog()
                        Notifier.show(2131690401)
                    }
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    hideLoadingDialog()
                    Notifier.show(2131690399)
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    hideLoadingDialog()
                    Notifier.show(2131690400)
                }

                else -> {
                    hideLoadingDialog()
                    Notifier.show(2131690401)
                }
            }
        } else {
            Notifier.show(2131690401)
        }
    }


    override fun getPageName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * The login dialog is swapped for the user-info one, and refreshUserInfo reports back to
     * onSuccess(userInfo) through this activity.
     */
    override fun onSuccess() {
        hideLoadingDialog()
        // 登录成功，自动调用用户信息接口
        UserSession.refreshUserInfo(
            lifecycleScope,
            this
        )
        showLoadingDialog(R.string.getting_userinfo)
    }

    /**
     * A failed login closes the dialog and shows a toast, leaving the user on this screen to
     * retry.
     */
    override fun onFailure() {
        hideLoadingDialog()
        MessageToast.show("", "", ToastUtils)
    }

    /**
     * Behaves the same as onFailure but is not part of either callback interface.
     */
    fun onLoginError() {
        hideLoadingDialog()
        MessageToast.show("", "", ToastUtils)
    }

    // 用户信息接口回调
    override fun onSuccess(userInfo: GetUinfo.GetUserInfoResp) {
        // Both ad strategy callbacks are empty, so navigation does not wait for the strategy. The
        // permission hint dialog stays visible until the permission result arrives.
        hideLoadingDialog()
        AdStrategyLoader.loadAdStrategy(
            {
            },
            {
            }
        )
        AdManager.getInstance().showAd(2000)
        permissionDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            REQUEST_CODE_PERMISSIONS
        )

    }

    /**
     * 处理权限请求结果
     * @param requestCode 请求码
     * @param permissions 请求的权限数组
     * @param grantResults 授权结果数组
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is left to the superclass. The dismiss is guarded so an exception
        // from the dialog's state cannot block navigation, and MainActivity opens whatever
        // grantResults contains.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            try {
                permissionDialog.dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
            // NEW_TASK together with CLEAR_TASK removes this activity from the task, so Back from
            // MainActivity does not return to login.
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    fun onUserInfoFailed() {
        // 用户信息获取失败
    }

    fun onPermissionDismissed() {
        // 权限弹窗关闭
    }
}
