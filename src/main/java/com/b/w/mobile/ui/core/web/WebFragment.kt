/*
 * Hosts an AgentWeb-backed web view in a fragment and relays its page events to an optional
 * listener. initView takes the URL, a load mode and an optional POST body from the fragment
 * arguments set by newInstance, or takes the URL from the url override. It then builds the
 * AgentWeb and loads the page. The chrome and web clients report events back to this fragment,
 * which passes them on only while it is resumed. Pause, resume and destroy are forwarded to the
 * web view once agentWeb exists, and do nothing before initView runs.
 */
package com.b.w.mobile.ui.core.web

import com.just.agentweb.AgentWeb
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.ad.report.StringLookup
import app.webview.DefaultWebSettings
import app.webview.TitleChromeClient
import app.webview.WebClient
import app.webview.WebPageListener
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.databinding.FragmentWebBinding

open class WebFragment : BaseFragment<FragmentWebBinding>(), WebPageListener {

    @JvmField
    var pageListener: WebPageListener? = null
    /**
     * Assigned only in initView; the other members check isInitialized first, since they can be
     * called before the view is built.
     */
    lateinit var agentWeb: AgentWeb


    override fun onPageStarted(url: String?) {
        // Events that arrive while the fragment is not resumed are dropped, not queued.
        if (isResumed()) pageListener?.onPageStarted(url)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed()) pageListener?.onPageFinished(url)
    }

    override fun onError(e: Exception) {
        if (isResumed()) pageListener?.onError(e)
    }

    override fun onTitleChanged(title: String?) {
        if (isResumed()) pageListener?.onTitleChanged(title)
    }

    override fun getPageName(): String {
        return StringLookup.lookup("", "")
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater, container, false)
    }

    @CallSuper
    override fun initView() {
        // A subclass override of url takes precedence over the argument.
        val urlString = url ?: arguments?.getString(ARG_URL)
        // Yields 0 when arguments is null or the key is absent.
        val model = arguments?.getInt(ARG_MODEL) ?: 0
        val postData = arguments?.getByteArray(ARG_POST_DATA)

        val builder = AgentWeb.with(this)
            .setWebParent(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(TitleChromeClient(this))
            .setWebViewClient(WebClient(model, this))
            .setWebSettings(DefaultWebSettings())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)

        // Add extra JS params
        extraParams?.forEach { (name, obj) ->
            builder.addJavascriptInterface(name, obj)
        }

        val webApi = builder.build().ready()
        // A non-null POST body means a POST request; otherwise the page is loaded by GET through
        // go.
        agentWeb = if (postData != null) webApi.post(urlString, postData)
        else webApi.go(urlString)
    }

    fun setWebParam(key: String, value: Any) {
        // Calls made before initView are ignored, so objects added that early never reach the
        // page; extraParams covers that case.
        if (::agentWeb.isInitialized) {
            agentWeb.jsInterfaceHolder.addJavaObject(key, value)
        }
    }

    open val extraParams: Map<String, Any>? get() = null

    open val url: String? get() = null

    /**
     * The && short-circuits, so back() is only called once agentWeb exists.
     */
    fun isAgentWebReady() = ::agentWeb.isInitialized && agentWeb.back()

    fun setPageListener(webPageListener: WebPageListener) {
        this.pageListener = webPageListener
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::agentWeb.isInitialized) agentWeb.webLifeCycle.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::agentWeb.isInitialized) agentWeb.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::agentWeb.isInitialized) agentWeb.webLifeCycle.onResume()
    }

    companion object {

        private val ARG_URL: String get() = StringLookup.lookup("", "")
        private val ARG_MODEL: String get() = StringLookup.lookup("", "")
        private val ARG_POST_DATA: String get() = StringLookup.lookup("", "")

        @JvmStatic
        fun newInstance(url: String, loadModel: Int = 0, byteArray: ByteArray? = null): WebFragment {
            val result = WebFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            args.putInt(ARG_MODEL, loadModel)
            // A null byteArray still stores the key; initView then reads null and loads by GET.
            args.putByteArray(ARG_POST_DATA, byteArray)
            result.arguments = args
            return result
        }
    }
}
