/*
 * Runs a full-screen page with close, web, later and uninstall buttons and an ad container.
 * initView wires the buttons to this activity's onClick, logs page entry and requests an ad for
 * slot 1020. When the ad loads it is shown in the container, and each ad event is logged through
 * TimingReporter. Every button logs a page leave and finishes the activity. The web button first
 * opens a web page, and the uninstall button opens the app's system details screen before
 * finishing.
 */
package com.b.w.mobile.ui.core.about

import helper.ActivityHelper
import RenreLia.TimingReporter
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as SlotCallback
import app.ads4.AdSlotManager as SlotManager
import app.error.AdError
import app.util.AppUtils as AppSettingsLauncher
import app.webpage.UserInfoSigner as WebPageOpener
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.databinding.ActivityPreventUninstallBinding

class PreventUninstallActivity : BaseActivity(), View.OnClickListener {

    @get:NonNull
    private val viewModelLazy by viewModels<BaseViewModel>()

    /**
     * Inflated once, on first read of binding, under a lock, so later reads return the same view
     * tree.
     */
    @NonNull
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPreventUninstallBinding.inflate(layoutInflater)
    }

    @NonNull
    override fun getPageName() = StringLookup.decode("", "")

    @get:NonNull
    override val viewModel get() = viewModelLazy

    override fun initView() {
        ActivityHelper.setStatusBarColor(this, Color.parseColor(StringLookup.decode("", "")), true)
        // Pushes the header down by the status bar height so it sits below the colored status bar.
        // The cast throws ClassCastException unless the header's parent is a ConstraintLayout.
        binding.header.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).setMargins(0, ActivityHelper.getStatusBarHeight(this@PreventUninstallActivity), 0, 0)
        }
        binding.header.setup()
        binding.closeButton.setOnClickListener(this)
        binding.webButton.setOnClickListener(this)
        binding.laterButton.setOnClickListener(this)
        binding.uninstallButton.setOnClickListener(this)
        TimingReporter.logPageEnter(getPageName() + StringLookup.decode("", ""))
        // Passing lifecycleScope ties the load to this activity's lifecycle, so the scope is
        // cancelled when the activity is destroyed.
        SlotManager.instance.loadAd(
            1020,
            callback = object : SlotCallback {
                override fun onAdLoaded(@NonNull adFlyweight: Ad) {
                    TimingReporter.logAdResult(getPageName() + StringLookup.decode("", ""))
                    // The ad is drawn into adContainer, and the listener logs clicks, errors,
                    // impressions and reported ad events.
                    adFlyweight.show(this@PreventUninstallActivity, binding.adContainer, object : AdEventListener {
                        override fun onAdClicked() {
                            TimingReporter.logAdClick(getPageName() + StringLookup.decode("", ""))
                        }

                        override fun onAdError(@NonNull adError: AdError) {
                            TimingReporter.logAdEvent(getPageName() + StringLookup.decode("", ""))
                        }

                        override fun onAdImpression() {
                            TimingReporter.logAdEvent(getPageName() + StringLookup.decode("", ""))
                        }

                        override fun reportAdEvent(@NonNull uuid: String, slotId: Int, platformId: Int, @NonNull adId: String, price: Long, adActivityTime: Long, @NonNull requestId: String) {
                            // Only uuid, adId and requestId from the reported event go to
                            // validateRequest, and the other arguments are empty strings.
                            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                            TimingReporter.logAdAction(getPageName() + StringLookup.decode("", ""))
                        }
                    })
                }

                // A timeout is logged with the same logAdResult call as a successful load. Only
                // the decoded suffix tells the two outcomes apart.
                override fun onTimeout() {
                    TimingReporter.logAdResult(getPageName() + StringLookup.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

    @get:NonNull
    override val binding get() = bindingLazy.value

    /**
     * Buttons are matched by reference against the binding, and a view that matches none of the
     * four does nothing. On uninstall, the leave event is logged before the settings screen opens.
     */
    override fun onClick(@Nullable v: android.view.View?) {
        if (v == binding.closeButton) {
            TimingReporter.logPageLeave(getPageName() + StringLookup.decode("", ""))
            finish()
        } else if (v == binding.webButton) {
            WebPageOpener.openWebPage(this)
            TimingReporter.logPageLeave(getPageName() + StringLookup.decode("", ""))
            finish()
        } else if (v == binding.laterButton) {
            TimingReporter.logPageLeave(getPageName() + StringLookup.decode("", ""))
            finish()
        } else if (v == binding.uninstallButton) {
            TimingReporter.logPageLeave(getPageName() + StringLookup.decode("", ""))
            AppSettingsLauncher.openAppDetails(this)
            finish()
        }
    }

}
