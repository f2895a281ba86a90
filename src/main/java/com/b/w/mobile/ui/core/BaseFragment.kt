/*
 * Base for view-binding fragments: onCreateView inflates the subclass binding, then onViewCreated
 * marks a timed event, optionally secures the window, and runs initData before initView. Between
 * onResume and onPause it measures how long the page stays in front and reports that span. The
 * other helpers hide the soft keyboard or forward loading-dialog calls to the host when it is a
 * BaseActivity.
 */
package com.b.w.mobile.ui.core

import app.ad.report.StringLookup as AAs9ssss181_2
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.FeatureGate
import RenreLia.TimingReporter

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onResume and read in onPause to work out how long the page was visible.
     */
    private var resumeTime = 0L
    /**
     * The getter gets the JVM name binding so it does not clash with the explicit getBinding()
     * method below.
     */
    @get:JvmName("binding")
    lateinit var binding: VB

    fun getBinding(): VB = binding

    open fun shouldReportPageTime(): Boolean = true

    abstract fun getPageName(): String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before onViewCreated runs, so initData and initView can both read binding.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (shouldReportPageTime()) {
            TimingReporter.markTimedEvent(getPageName() + AAs9ssss181_2.A1nAn313nnn("", ""))
        }
        // Block screenshots and screen recording while the gate is on
        if (FeatureGate.isEnabled()) {
            // The flag is set on the host activity's window and nothing here clears it, so it
            // stays after this fragment leaves.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initData()
        initView()
    }

    open fun initData() {}

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
        // 可以监听下每个页面回到前台的停留时间
        if (shouldReportPageTime()) {
            TimingReporter.startTimedEvent(getPageName() + AAs9ssss181_2.A1nAn313nnn("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldReportPageTime()) {
            TimingReporter.endTimedEvent(
                getPageName() + AAs9ssss181_2.A1nAn313nnn("", ""),
                SystemClock.elapsedRealtime() - resumeTime
            )
        }
    }

    fun showHintText(hintText: String = "") {
        // requireActivity throws if the fragment is detached. A host that is not a BaseActivity
        // makes this a no-op.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showLoadingDialog(
                hintText,
                requireActivity().supportFragmentManager
            )
        }
    }

    fun resetActivityState() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            activity.showAdLoadingDialog()
        }
    }

    fun hideKeyboard() {
        // Returns early if onCreateView has not yet set binding, or if the fragment is detached,
        // where requireContext would throw.
        if (!::binding.isInitialized || context == null) return
        val imm =
            requireContext().getSystemService(AAs9ssss181_2.A1nAn313nnn("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun showActivityHint(hintTextRes: Int) {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showLoadingDialog(
                hintTextRes,
                requireActivity().supportFragmentManager
            )
        }
    }

    /**
     * Reads the nullable activity, so unlike hideLoadingDialog it does nothing when the fragment
     * is detached.
     */
    fun hideAdLoadingDialog() {
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            activity.hideAdLoadingDialog()
        }
    }

    fun hideLoading() = hideLoadingDialog()

    fun hideLoadingDialog() {
        // Throws IllegalStateException if the fragment is not attached.
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.hideLoadingDialog()
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView()
}
