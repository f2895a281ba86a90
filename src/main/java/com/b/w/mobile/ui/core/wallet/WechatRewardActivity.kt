/*
 * Hosts the wallet behind a WeChat login step. initView first subscribes to AuthResult events on
 * the application flow bus. It then shows either the empower dialog, when login is requested and
 * no session exists, or the wallet at once. On the bus, success shows the wallet, while failure,
 * cancel or denial show the retention dialog. The retention dialog's confirm resends the auth
 * request, and its cancel enables a feature flag and finishes. Dismissing the wallet dialog
 * finishes the activity, and walletShown keeps the wallet from being shown twice.
 */
package com.b.w.mobile.ui.core.wallet

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import Eddd844Ed9d.LoginCallback
import Eddd844Ed9d.UserSession
import app.config.ActivityHandler
import app.wallet.WalletManager
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createAgainRewardDialog
import com.b.w.mobile.ui.core.createWalletFragment
import com.b.w.mobile.ui.core.databinding.ActivityWechatRewardBinding
import kotlinx.coroutines.Dispatchers

/**
 * The wallet the main screen's wallet notice opens: it asks for the WeChat login first (the empower dialog,
 * then the retention dialog when the login is declined), continues inside the wallet once the auth result
 * arrives on the bus, and shows the channel's wallet dialog (createWalletFragment); closing the wallet closes it.
 */
class WechatRewardActivity : BaseActivity() {

    /**
     * lazy defers inflation until first use, because layoutInflater cannot be used while the
     * activity is still being constructed.
     */
    override val binding: ActivityWechatRewardBinding by lazy { ActivityWechatRewardBinding.inflate(layoutInflater) }

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Read lazily from the intent extra, and false when the extra is absent.
     */
    private val isNovice by lazy { intent.getBooleanExtra(KEY_NOVICE, false) }

    /**
     * Guards showWallet: an auth success that arrives after the wallet is already shown would
     * otherwise add a second wallet dialog.
     */
    private var walletShown = false

    override fun getPageName(): String = TAG

    override fun initView() {
        // Registered before either login dialog is shown, so the auth result those dialogs trigger
        // is observed. The observer is tied to this activity's lifecycle at CREATED and runs on
        // the main dispatcher immediately.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent(
            this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { result: AuthResult ->
            WechatLoginHelper.onAuthResult(this, result, object : LoginCallback {
                override fun onSuccess() = showWallet()
                override fun onFailure() = showRetention()
                override fun onCancel() = showRetention()
                override fun onDenied() = showRetention()
            })
        }
        // KEY_LOGIN defaults to true, so a missing extra still requires login unless a session
        // already exists.
        if (intent.getBooleanExtra(KEY_LOGIN, true) && !UserSession.isLoggedIn()) {
            showEmpower()
        } else {
            showWallet()
        }
    }

    private fun showEmpower() {
        val dialog = WechatEmpowerDialog()
        dialog.setEmpowerListener(object : WechatEmpowerDialog.OnEmpowerClickListener {
            override fun onEmpower() {
                // Only sends the auth request. The outcome arrives later through the bus observer
                // registered in initView.
                WechatLoginHelper.sendAuthRequest(this@WechatRewardActivity)
                dialog.dismissAllowingStateLoss()
            }

            override fun cancel() {
                dialog.dismissAllowingStateLoss()
                // Declining the empower dialog leads to the retention dialog rather than closing
                // the page.
                showRetention()
            }
        })
        dialog.show(supportFragmentManager, TAG)
    }

    private fun showRetention() {
        val dialog = WechatLoginRetentionDialog().newInstance(1)
        dialog.setListener(object : WechatLoginRetentionDialog.OptionListener {
            override fun confirm() {
                WechatLoginHelper.sendAuthRequest(this@WechatRewardActivity)
                dialog.dismissAllowingStateLoss()
            }

            override fun cancel() {
                // Giving up on login enables the WalletManager feature flag and finishes the
                // activity without ever showing the wallet.
                WalletManager.enableFeatureFlag()
                dialog.dismissAllowingStateLoss()
                finish()
            }
        })
        dialog.show(supportFragmentManager, TAG)
    }

    private fun showWallet() {
        if (walletShown) return
        walletShown = true
        val wallet = createWalletFragment(isNovice)
        wallet.setOnDismissListener(object : ActivityHandler {
            override fun attachToActivity(activity: FragmentActivity) = finish()
        })
        wallet.show(supportFragmentManager, TAG)
        val coinNum = intent.getIntExtra(KEY_COIN, 0)
        // The again-reward dialog is shown over the wallet only for a positive coin count.
        // getStringExtra gives null if the source extra is missing.
        if (coinNum > 0) {
            createAgainRewardDialog(coinNum, intent.getStringExtra(KEY_SOURCE)).show(supportFragmentManager, TAG)
        }
    }

    companion object {
        private const val TAG = "wechat_reward"
        private const val KEY_NOVICE = "novice"
        private const val KEY_COIN = "coin"
        private const val KEY_SOURCE = "source"
        private const val KEY_LOGIN = "login"

        /**
         * Opens the page from [activity]: [isNovice] picks the novice wallet, [coinNum] coins (when positive) are
         * shown in the reward dialog of task position [source], [needLogin] asks for the WeChat login first.
         */
        @JvmStatic
        fun start(activity: Activity?, isNovice: Boolean, coinNum: Int, source: String, needLogin: Boolean) {
            // A null activity makes start do nothing.
            activity ?: return
            activity.startActivity(
                Intent(activity, WechatRewardActivity::class.java)
                    .putExtra(KEY_NOVICE, isNovice)
                    .putExtra(KEY_COIN, coinNum)
                    .putExtra(KEY_SOURCE, source)
                    .putExtra(KEY_LOGIN, needLogin)
            )
        }
    }
}
