package com.b.w.mobile.ui.core

import RenreLia.TimingReporter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.dialog.loading.AdBLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.LoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.RemittingDialog
import ad.banner.DialogShow as DialogHelper
import app.util.FeatureGate
import app.util.ViewUtils

/**
 * Base class for MVVM activities.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var resumeTime: Long = 0

    /**
     * A lazily initialized loading dialog.
     * The dialog is created only when first accessed.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    /**
     * Ad loading dialog; the variant is chosen from [readChannelName].
     */
    val adDialog: BaseDialog<out ViewBinding> by lazy { if (readChannelName() == "") AdLoadingDialog() else AdBLoadingDialog() }

    /**
     * A lazily initialized remitting dialog.
     */
    val remittingDialog: RemittingDialog by lazy {
        RemittingDialog()
    }

    /**
     * Name used when reporting lifecycle timing events.
     */
    val eventName: String get() = getPageName()

    /**
     * Page name: clients must provide it.
     */
    abstract fun getPageName(): String

    /**
     * Abstract property: clients must provide the ViewBinding instance.
     */
    abstract val binding: ViewBinding

    /**
     * Abstract property: clients must provide the ViewModel instance.
     */
    abstract val viewModel: BaseViewModel

    /**
     * Default portrait orientation.
     * Override to change orientation behavior.
     */
    open val screenOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * Optional switch for subclasses; off by default.
     */
    open fun isIgnoredByTracker(): Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        if (isAnalyticsEnabled()) {
            TimingReporter.reportBack("$eventName")
        }
    }

    /**
     * Controls whether analytics/timing tracking is enabled.
     * Subclasses can disable to skip analytics.
     *
     * @return Whether to enable analytics tracking.
     */
    open fun isAnalyticsEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isAnalyticsEnabled()) {
            TimingReporter.reportCreate("$eventName")
        }

        // 设置内容视图
        setContentView(binding.root)

        lifecycleScope

        // 应用屏幕方向
        applyOrientation()

        if (FeatureGate.isEnabled()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // 执行初始化视图
        initView()
    }

    /**
     * Applies [screenOrientation], except on API 26 when [ViewUtils.isTranslucentTheme] holds.
     */
    private fun applyOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ViewUtils.isTranslucentTheme(this)) {
            return
        }
        requestedOrientation = screenOrientation
    }

    /**
     * initView
     * Subclasses should initialize views and data here.
     */
    abstract fun initView()

    fun dismissAdDialog() {
        if (adDialog.isAdded) {
            adDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * dismissLoadingDialog
     * Dismiss the loading dialog if it is showing.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog.isAdded && loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    fun hideLoadingDialog() = dismissLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    fun dismissLoading() = dismissLoadingDialog()

    fun showLoading() = showLoadingDialog()

    fun hideAdLoadingDialog() = dismissAdDialog()

    fun hideRemittingDialog() {
        if (remittingDialog.isAdded) {
            remittingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * showAdLoadingDialog
     * Show the ad loading dialog if it is not already showing.
     */
    fun showAdLoadingDialog() {
        if (!adDialog.isAdded) {
            val dialog = adDialog
            val manager = supportFragmentManager
            DialogHelper.showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * showLoadingDialog
     * Show the loading dialog if it is not already showing.
     */
    fun showLoadingDialog(hintTextRes: Int) {
        showLoadingDialog(hintTextRes, supportFragmentManager)
    }

    /**
     * showLoadingDialog
     * Show the loading dialog with the specified hint text.
     */
    fun showLoadingDialog(hintTextRes: Int, fragmentManager: FragmentManager) {
        val hintText = getString(hintTextRes)
        showLoadingDialog(hintText, fragmentManager)
    }

    /**
     * showLoadingDialog
     * Show the loading dialog with an optional hint text.
     */
    fun showLoadingDialog(hintText: String = "") {
        showLoadingDialog(hintText, supportFragmentManager)
    }

    /**
     * showLoadingDialog
     * Show the loading dialog with an optional hint text.
     * Uses the specified FragmentManager.
     */
    fun showLoadingDialog(hintText: String = "", fragmentManager: FragmentManager) {
        loadingDialog.hintText = hintText
        val tag = ""
        fragmentManager.findFragmentByTag(tag)
        if (!loadingDialog.isAdded) {
            loadingDialog.show(fragmentManager, tag)
        }
    }

    /**
     * showRemittingDialog
     * Show the remittance dialog if it is not already showing.
     */
    fun showRemittingDialog() {
        if (!remittingDialog.isAdded) {
            remittingDialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Configure system bar appearance with given darkness and layout behavior.
     *
     * @param dark If true, use a light status bar appearance with dark icons.
     * @param fitSys If false, content is laid out edge-to-edge behind the system bars.
     */
    fun configureSystemBars(dark: Boolean = false, fitSys: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, fitSys)

        window.statusBarColor = android.graphics.Color.TRANSPARENT

        val controller = WindowCompat.getInsetsController(window, window.decorView)

        controller?.show(WindowInsetsCompat.Type.statusBars())

        controller?.isAppearanceLightStatusBars = dark
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            TimingReporter.reportResume("$eventName")
        }
    }

    override fun onPause() {
        super.onPause()
        val elapsed = SystemClock.elapsedRealtime() - resumeTime
        if (isAnalyticsEnabled()) {
            TimingReporter.reportPause("$eventName", elapsed)
        }
    }
}
