/*
 * Hosts a WebFragment under a toolbar. initView reads the intent extras to build the fragment,
 * registers this activity as its page listener and, when a boolean extra is set, requests an ad
 * shown in the container. Page callbacks then drive the screen: the loading dialog opened in
 * initView closes on onPageStarted, titles go to the toolbar, and errors raise a message. The
 * companion's open and start are the entry points that fill the intent.
 */
package com.b.w.mobile.ui.core.web

import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.ads2.Ad as AdInstance
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup as StringDecoder
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ActivityWebBinding
import helper.ActivityHelper
import kotlin.jvm.JvmStatic
import app.log.LogSink as Logger
import message.MessageType
import app.util.ToastUtils
import app.webview.WebPageListener

class WebActivity : BaseActivity(), WebPageListener {
    private var webFragment: WebFragment? = null
    /**
     * The binding is inflated on first access, and the synchronized lazy makes concurrent first
     * accesses share that one inflation.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWebBinding.inflate(layoutInflater) }
    override val binding: ActivityWebBinding get() = bindingLazy.value
    override val viewModel: BaseViewModel by viewModels<BaseViewModel>()

    override fun initView() {
        showLoadingDialog(StringDecoder.decode("", ""))
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // This sets the toolbar's top margin to the status bar height so the toolbar is not
            // drawn beneath the status bar.
            setMargins(0, ActivityHelper.getStatusBarHeight(this@WebActivity), 0, 0)
        }
        ActivityHelper.setStatusBar(this, Color.WHITE, true)
        binding.toolbar.setupNavigation()
        with(intent) {
            // If these extras are absent, the string falls back to empty, the int to 0, and the
            // byte array to null.
            webFragment = WebFragment.newInstance(
                getStringExtra(StringDecoder.decode("", "")).orEmpty(),
                getIntExtra(StringDecoder.decode("", ""), 0),
                getByteArrayExtra(StringDecoder.decode("", ""))
            ).apply {
                // This activity is registered as listener before the fragment is committed, so its
                // page callbacks come here.
                setPageListener(this@WebActivity)
            }
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.web_fragment_container, webFragment!!).commitAllowingStateLoss()
        Logger.e(StringDecoder.decode("", "") + binding.toolbar.background)
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            // The ad is shown into binding.container only when it loads, and a timeout leaves the
            // screen as it is.
            AdManager.instance.requestAd(
                1020,
                callback = object : AdRequestCallback {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        adFlyweight.show(this@WebActivity, binding.container, null)
                    }

                    override fun onTimeout() {}
                }, scope = lifecycleScope
            )
        }
    }

    override fun getPageName() = StringDecoder.decode("", "")

    override fun onTitleChanged(title: String?) {
        binding.toolbar.title = title
    }

    override fun onPageStarted(url: String?) {
        // The dialog opened in initView closes as soon as loading begins, not when it finishes.
        hideLoadingDialog()
    }

    override fun onPageFinished(url: String?) {}

    override fun onError(e: Exception) {
        ToastUtils.sendMessage("", "", MessageType.DEFAULT)
    }

    override fun isAnalyticsEnabled() = false

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press.
        if (webFragment?.isAgentWebReady() == true) {
            // Returning here consumes the press, so the activity stays open.
            return
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun open(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), url)
            intent.putExtra(StringDecoder.decode("", ""), needInternal)
            intent.putExtra(StringDecoder.decode("", ""), byteArray)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, url: String, postData: ByteArray? = null) = open(context, url, postData != null, postData)
    }
}
