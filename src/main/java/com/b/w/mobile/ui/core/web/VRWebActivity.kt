/*
 * Hosts a web page inside a WebFragment built from the launch intent's extras. initView shows a
 * loading dialog, offsets the title bar, adds the fragment to the layout and may request an ad.
 * The fragment then reports back through the WebPageListener callbacks: onPageStarted dismisses
 * the dialog and onTitleChanged updates the title bar. The companion start method packs the extras
 * that initView later reads.
 */
package com.b.w.mobile.ui.core.web

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup as LookupStrings
import app.ads2.Ad
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.text.Notifier as Diagnostics
import message.MessageType
import app.webview.WebPageListener
import helper.ActivityHelper
import app.log.LogSink
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ActivityWebVrBinding

class VRWebActivity : BaseActivity(), WebPageListener {
    /**
     * The binding is inflated on first access, and that first access is synchronized.
     */
    override val binding: ActivityWebVrBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWebVrBinding.inflate(layoutInflater)
    }

    override val viewModel: BaseViewModel by viewModels()

    /**
     * The exception is swallowed here, and its details are not included in the message that is
     * sent.
     */
    override fun onError(e: Exception) {
        Diagnostics.sendMessage(
            LookupStrings.code("", ""),
            LookupStrings.code("", ""),
            MessageType.DEFAULT
        )
    }

    override fun onPageFinished(url: String?) {
    }

    override fun getPageName(): String {
        return LookupStrings.code("", "")
    }

    override fun initView() {
        showLoadingDialog(LookupStrings.code("", ""))
        // The cast only succeeds while the title bar's parent is a ConstraintLayout. Otherwise
        // initView throws a ClassCastException.
        val lp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(0, ActivityHelper.river(this), 0, 0)
        ActivityHelper.dragon(this, -1, true)
        binding.titleBar.setup()
        // A missing URL becomes an empty string and a missing Int becomes 0. The byte array may be
        // null and is passed on unchanged.
        val url = intent.getStringExtra(LookupStrings.code("", ""))?:""
        val type = intent.getIntExtra(LookupStrings.code("", ""), 0)
        val jsonStr = intent.getByteArrayExtra(LookupStrings.code("", ""))
        fragment = WebFragment.newInstance(url, type, jsonStr)
        // The listener is set before the fragment is committed, so its page callbacks reach this
        // activity. commitAllowingStateLoss lets the add run even after state has been saved.
        fragment?.setPageListener(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.C143jCjj7jj, fragment!!)
            .commitAllowingStateLoss()
        LogSink.d(
            LookupStrings.code("", "")+binding.titleBar.background)
        val id = intent.getBooleanExtra(LookupStrings.code("", ""), false)
        // An ad is requested only when this Boolean extra is true, and it defaults to false.
        // Passing lifecycleScope ties the request to this activity's lifecycle.
        if (id) {
            // Load an ad and show it in the page container once it is ready
            AdManager.getInstance()
                .loadAd(
                    1020,
                    callback = object : AdRequestCallback {
                        override fun onAdLoaded(ad: Ad) {
                            ad.show(this@VRWebActivity, binding.container, null)
                        }

                        // On timeout nothing is shown, and the container stays empty.
                        override fun onTimeout() {

                        }
                    },
                    scope = lifecycleScope
                )
        }
    }

    override fun onTitleChanged(title: String?) {
        binding.titleBar.setTitle(title)
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }
    /**
     * The field stays null until initView runs.
     */
    private var fragment: WebFragment? = null

    override fun onPageStarted(url: String?) {
        // The dialog closes when the page starts loading, because onPageFinished does nothing.
        dismissLoading()
    }

    override fun onBackPressed() {
        // The web fragment gets the first chance to handle back navigation
        if (fragment?.isAgentWebReady() != true) {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            val intent = Intent(context, VRWebActivity::class.java)
            intent.putExtra(LookupStrings.code("", ""), url)
            intent.putExtra(LookupStrings.code("", ""), needInternal)
            intent.putExtra(LookupStrings.code("", ""), byteArray)
            context.startActivity(intent)
        }
    }
}
