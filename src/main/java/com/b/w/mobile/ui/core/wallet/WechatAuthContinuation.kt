package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.LoginCallback
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity

/**
 * The wallet screens' form of [WechatLoginHelper.onAuthResult]: [continuation] continues the withdrawal once the
 * WeChat login has succeeded; the other outcomes only get the helper's own toast.
 */
fun WechatLoginHelper.onAuthResult(activity: BaseActivity, result: AuthResult, continuation: () -> Unit) =
    onAuthResult(activity, result, object : LoginCallback {
        override fun onSuccess() = continuation()
        override fun onFailure() {}
    })
