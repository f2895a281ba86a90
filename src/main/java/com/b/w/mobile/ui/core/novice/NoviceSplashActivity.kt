/*
 * Shows a splash screen that, unless the tracker state reports ad-free or suppressed, requests an
 * ad for slot 1012 and displays it in the binding's adLayout once the activity is resumed. The
 * screen closes only through setResultAndFinish, which is reached from the skip branch, the load
 * timeout, the listener's reportAdEvent or its onAdError. Each stage reports to TimingReporter
 * under a key made of getPageName plus a lookup suffix, so start, stop and completion calls line
 * up by that key.
 */
package com.b.w.mobile.ui.core.novice

import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.error.AdError
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.databinding.ActivityNoviceSplashBinding
import kotlinx.coroutines.launch
import app.ad.report.StringLookup.lookup
import RenreLia.TimingReporter
import app.markers.TrackingFacade
import helper.ActivityHelper

class NoviceSplashActivity : BaseActivity() {
    override val viewModel: BaseViewModel by viewModels()

    /**
     * Inflated once, on first access, so the ad callback's getViewBinding() receives the same
     * instance the base activity uses.
     */
    override val binding: ActivityNoviceSplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityNoviceSplashBinding.inflate(layoutInflater)
    }


    override fun getPageName(): String {
        return lookup("", "")
    }

    /**
     * Public accessors let the anonymous listener objects below reach the view model and binding
     * without qualifying the activity.
     */
    fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    fun getViewBinding(): ActivityNoviceSplashBinding = binding
    override fun initView() {
        ActivityHelper.setStatusBarColor(this, -1, true)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are swallowed on this screen.
                }
            }
        )

        // Both flags must be false to request an ad; if either is true, the screen finishes at
        // once with no timing events.
        if (!TrackingFacade.getInstance().getTrackerState().isAdFree && !TrackingFacade.getInstance().getTrackerState().isSuppressed) {
            // Started before loadAd and stopped by whichever of onAdLoaded or onTimeout fires.
            TimingReporter.startTimedEvent(getPageName() + lookup("", ""))
            AdManager.getInstance().loadAd(
                1012,
                callback = object : AdLoadCallback {

                    override fun onAdLoaded(adFlyweight: Ad) {
                        TimingReporter.stopTimedEvent(getPageName() + lookup("", ""))
                        // Marks slot 1020, a different id from the requested 1012, before the ad
                        // is shown.
                        AdManager.getInstance().markSlotShown(1020)
                        lifecycleScope.launch {
                            // withResumed holds the show call until the lifecycle is RESUMED; if
                            // the activity is destroyed first, lifecycleScope cancels the
                            // coroutine and show never runs.
                            lifecycle.withResumed {
                                adFlyweight.show(
                                    this@NoviceSplashActivity,
                                    getViewBinding().adLayout,

                                    object : AdEventListener {

                                        override fun reportAdEvent(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            // Passes only uuid, adId and requestId from the event,
                                            // then treats the event as the end of the ad and
                                            // closes the screen.
                                            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                                            TimingReporter.completeTimedEvent(getPageName() + lookup("", ""))
                                            setResultAndFinish()
                                        }

                                        override fun onAdImpression() {
                                            TimingReporter.trackTimedImpression(getPageName() + lookup("", ""))
                                        }

                                        override fun onAdClicked() {
                                            TimingReporter.finishTimedAction(getPageName() + lookup("", ""))
                                        }

                                        override fun onAdError(adError: AdError) {
                                            TimingReporter.finishTimedAction(getPageName() + lookup("", ""))
                                            setResultAndFinish()
                                        }
                                    }
                                )
                            }
                        }
                    }

                    override fun
                            // On timeout no ad is shown; the load timer is stopped and the screen
                            // closes.
                            onTimeout() {
                        TimingReporter.stopTimedEvent(getPageName() + lookup("", ""))
                        setResultAndFinish()
                    }

                },
                scope = lifecycleScope
            )
        } else {
            setResultAndFinish()
        }


    }

    /**
     * Result code 1012 is the same for every exit path, so the caller cannot tell a shown ad from
     * a skip, timeout or error.
     */
    fun setResultAndFinish() {
        setResult(1012)
        finish()
    }


}
