/*
 * Gives view-binding dialogs one shared lifecycle: onCreateView inflates the binding,
 * onViewCreated sizes and styles the window from the overridable getters and then calls initViews,
 * and resume, pause and view creation report page timing under the dialog tag. The listener fields
 * are only stored here, and only dismissListener is called, in onDismiss. Helpers forward loading,
 * ad-loading and remitting indicators to the host activity, and do nothing unless the host is a
 * BaseActivity. show and showNow add the fragment with state-loss-tolerant commits.
 */
package com.b.w.mobile.ui.core

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.config.ActivityHandler
import app.config.MessageSink
import app.config.Refresher
import app.ad.report.StringLookup
import RenreLia.TimingReporter
import app.util.FeatureGate
import app.wallet.WalletItemCallback

/**
 * Subclasses supply createBinding and initViews and may override the window getters, which are
 * read once per onViewCreated.
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getBinding() below.
     */
    @get:JvmName("binding")
    lateinit var binding: VB

    fun getBinding(): VB = binding

    var dismissListener: ActivityHandler? = null

    /**
     * Reads and writes the same field as dismissListener, so setting either replaces the other.
     */
    var activityHandler: ActivityHandler?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }

    var affirmListener: MessageSink? = null

    var closeDismissListener: Refresher? = null

    var extraListener: WalletItemCallback? = null

    /**
     * A null activity, when the fragment is detached, or a host of another type makes this a
     * no-op.
     */
    fun callActivityHideLoading() {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            activity.hideLoadingDialog()
        }
    }

    fun hideLoading() = callActivityHideLoading()

    fun dismissLoading() = callActivityHideLoading()

    /**
     * Shows the activity's loading dialog with showHintText's default hint.
     */
    fun showLoading() = showHintText()

    fun hideAdLoading() {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            activity.hideAdLoadingDialog()
        }
    }

    // The dialogs' names for hiding the ad-loading dialog they opened with callActivityClose()
    fun hideAdView() = hideAdLoading()

    /**
     * Hides the activity's ad-loading dialog; this dialog itself stays open.
     */
    fun dismissDialog() = hideAdLoading()

    fun clearAdState() = hideAdLoading()

    fun dismissHintText() = hideAdLoading()

    /**
     * Counterpart of callActivityCancel, which shows the remitting dialog.
     */
    fun callActivityHide() {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            activity.hideRemittingDialog()
        }
    }

    /**
     * Used as the timing key in onResume, onPause and onViewCreated.
     */
    open fun getDialogTag(): String = pageName()

    open fun pageName(): String = ""

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initViews()

    /**
     * Zero keeps the window's default animations, because onViewCreated applies only non-zero
     * styles.
     */
    open fun getWindowAnimStyle(): Int = 0

    open fun getDimAmount(): Float = 0.5f

    val isBindingInitialized: Boolean get() = this::binding.isInitialized

    fun setOnDismissListener(onDialogDismissListener: ActivityHandler?) {

        this.dismissListener = onDialogDismissListener
    }

    fun setAffirmAction(onAffirmListener: MessageSink?) {

        this.affirmListener = onAffirmListener
    }

    fun setOnCloseDismissListener(onDialogCloseDismissListener: Refresher?) {

        this.closeDismissListener = onDialogCloseDismissListener
    }

    open fun getGravity(): Int = Gravity.CENTER

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Kept here because the dialog may not exist yet when a caller sets it; onViewCreated
     * reapplies it.
     */
    private var canceledOnTouchOutside = true

    var isCanceledOnTouchOutside: Boolean
        @JvmName("canceledOnTouchOutside") get() = canceledOnTouchOutside
        /**
         * The setter goes through setCanceledOnTouchOutside, so subclass overrides also see
         * property writes.
         */
        @JvmName("canceledOnTouchOutside") set(value) = setCanceledOnTouchOutside(value)

    open fun setCanceledOnTouchOutside(canCancel: Boolean) {

        canceledOnTouchOutside = canCancel

        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    /**
     * Despite the name, this shows the activity's ad-loading dialog.
     */
    fun callActivityClose() {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            activity.showAdLoadingDialog()
        }
    }

    fun showHintRes(hintTextRes: Int) {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            // The loading dialog goes into the activity's fragment manager, not this dialog's
            // child manager.
            val fragmentManager = requireActivity().supportFragmentManager

            activity.showLoadingDialog(hintTextRes, fragmentManager)
        }
    }

    fun showHintText(hintText: String = "") {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            val fragmentManager = requireActivity().supportFragmentManager

            activity.showLoadingDialog(hintText, fragmentManager)
        }
    }

    fun callActivityCancel() {

        val activity = activity

        if (activity != null && activity is BaseActivity) {

            activity.showRemittingDialog()
        }
    }

    // Whether page timing is reported for this dialog
    open fun isAnalyticsEnabled(): Boolean = true

    /**
     * Does nothing when the fragment is not added.
     */
    override fun dismiss() {

        if (isAdded) {

            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {

        if (isAdded) {

            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Reading binding before this assignment throws UninitializedPropertyAccessException;
        // isBindingInitialized checks first.
        binding = createBinding(inflater, container)

        return binding.root
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {

        super.onDismiss(dialog)

        // Runs after the base dismissal, handing the host activity to the listener.
        dismissListener?.attachToActivity(requireActivity())
    }

    override fun onPause() {

        super.onPause()

        if (isAnalyticsEnabled()) {

            // Same key as in onResume, so each start pairs with this stop for every visible span.
            TimingReporter.stopTiming(getDialogTag() + StringLookup.lookup("", ""))
        }
    }

    override fun onResume() {

        super.onResume()

        if (isAnalyticsEnabled()) {

            TimingReporter.startTiming(getDialogTag() + StringLookup.lookup("", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A caller's setting made before the dialog existed
        if (!canceledOnTouchOutside) dialog?.setCanceledOnTouchOutside(false)

        // The window exists only once the dialog is created; by default it is full width,
        // wrap-content height, centered, with 0.5 dim.
        dialog?.window?.let {

            it.setLayout(getWidth(), getHeight())

            it.setGravity(getGravity())

            it.setDimAmount(getDimAmount())

            // Block screenshots and screen recording while the gate is on
            if (FeatureGate.isEnabled()) {

                it.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }

            if (getWindowAnimStyle() != 0) {

                it.setWindowAnimations(getWindowAnimStyle())
            }

            // Dim amount has effect only while FLAG_DIM_BEHIND is set.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            it.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)

            // Replaces the default window background so only the binding root's own drawing shows.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        if (isAnalyticsEnabled()) {

            TimingReporter.markViewCreated(getDialogTag() + StringLookup.lookup("", ""))
        }

        // Runs last, so subclasses see a ready binding and a configured window.
        initViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {

        try {

            // Adding an instance that is already added makes the transaction throw, so repeated
            // calls are skipped.
            if (!isAdded && !isVisible && !isRemoving) {

                val ft = manager.beginTransaction()

                ft.add(this, tag)

                // Unlike commit, this does not throw after the host has saved its state.
                ft.commitAllowingStateLoss()
            }
        } catch (_: Exception) {

        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {

        if (!isAdded && !isVisible && !isRemoving) {

            val ft = manager.beginTransaction()

            ft.add(this, tag)

            // Executes immediately, so the dialog is added before showNow returns.
            ft.commitNowAllowingStateLoss()
        }
    }
}
