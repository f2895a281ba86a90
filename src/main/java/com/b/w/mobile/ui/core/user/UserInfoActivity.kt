/*
 * Shows the user info screen, with a list of function items and an account deletion flow. initView
 * wires the back button, gives the adapter the view model's current menu items and starts
 * collecting the view model's account deletion state. The adapter reports taps as item codes to
 * onFunctionItemClick. The activity passes itself to CancellationDialog and implements
 * DeleteAccountCallback, whose onDeleteAccount asks the view model to delete the account. A
 * non-null deletion response then broadcasts ACCOUNT_DELETED, clears the login state and
 * relaunches into a fresh task.
 */
package com.b.w.mobile.ui.core.user

import Eddd844Ed9d.UserSession
import common.OnFunctionItemClickListener
import common.DeleteAccountCallback
import helper.ActivityHelper
import app.ad.report.StringLookup
import app.text.Notifier
import message.MessageType
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.proto.AccountDel
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.databinding.ActivityUserInfoBinding
import com.b.w.mobile.ui.core.web.WebActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.LazyThreadSafetyMode

/**
 * 用户信息页面
 *
 * 展示功能列表并处理列表点击，提供注销账号功能
 */
class UserInfoActivity : BaseActivity(), OnFunctionItemClickListener, DeleteAccountCallback {

    override fun getPageName(): String = StringLookup.lookup("", "")

    override val binding: ActivityUserInfoBinding get() {
        return userInfoBinding
    }

    override val viewModel: UserInfoViewModel get() {
        return userInfoViewModel
    }

    override fun initView() {
        ActivityHelper.showLoadingDialog(this, false)
        binding.backButton.setOnClickListener(::onBackClick)
        binding.recyclerView.adapter = functionAdapter
        // The items are read once here, so later changes to menuItems are not pushed to the
        // adapter by this code.
        functionAdapter.setItems(viewModel.menuItems.value, true)
        // launchWhenCreated pauses collection while the lifecycle is below CREATED, and
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.accountDelState.collect(AccountDeleteCollector(this@UserInfoActivity))
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Codes other than 2, 3 and 4 fall through the when with no effect.
     */
    override fun onFunctionItemClick(code: Int) {
        when (code) {
            2 -> {
                WebActivity.start(this, StringLookup.lookup("", ""))
            }

            3 -> {
                startActivity(Intent(packageName + StringLookup.lookup("", "")))
            }

            4 -> {
                cancellationDialog.show(this.supportFragmentManager, StringLookup.lookup("", ""))
            }

        }
    }

    /**
     * The result does not come back here; it arrives later through accountDelState and
     * AccountDeleteCollector.
     */
    override fun onDeleteAccount() {
        viewModel.deleteAccount()
    }

    // ------ ACCOUNT DELETE UI CONTROLLER BLOCK ------

    private class AccountDeleteCollector(val activity: UserInfoActivity) :
        FlowCollector<AccountDel.AccountDelResp?> {
        override suspend fun emit(value: AccountDel.AccountDelResp?) {
            handleAccountDelResp(value)
        }

        private fun handleAccountDelResp(resp: AccountDel.AccountDelResp?) {
            // A null value, such as an initial or reset state, is ignored, so only a real response
            // logs the user out.
            if (resp != null) {
                activity.apply {
                    Notifier.sendMessage(
                        "",
                        "",
                        MessageType.ACCOUNT_DELETED
                    )
                    with(UserSession) {
                        clearLoginState()
                        val launch =
                            Intent(packageName + StringLookup.lookup("", "")).apply {
                                addCategory(StringLookup.lookup("", ""))
                                // Assigning flags replaces any earlier flags before CLEAR_TASK is
                                // added. NEW_TASK plus CLEAR_TASK removes the existing task, so
                                // back cannot return to this screen.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                        startActivity(launch)
                    }
                }
            }
        }
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    /**
     * The layout is inflated once, on the first read of binding.
     */
    private val userInfoBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityUserInfoBinding.inflate(layoutInflater)
    }

    /**
     * One dialog instance is created on first use and reused for every tap on code 4.
     */
    private val cancellationDialog by lazy { CancellationDialog(this) }

    /**
     * The activity is passed as both the Context and the click listener.
     */
    private val functionAdapter by lazy { UserInfoFunctionAdapter(this, this) }

}
