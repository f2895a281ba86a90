/*
 * Shows a full-screen novice reward dialog: it displays the coin amount, plays a sound, animates
 * the panel in, and two seconds later loads an ad into the card view. Tapping the icon shows a
 * loading dialog and requests a reward ad. When that ad reports its event, the ad record goes into
 * NoviceState, the novice flag is cleared, and the reward tip is shown before the dialog
 * dismisses. Clicking the reward ad puts a tips overlay with a progress bar on the current
 * activity's decor view. Reward verification stops that progress, fills the bar, and, for users
 * who are not logged in, requests a further ad into the same container. The lazy loading dialog,
 * tips binding and animator are shared across these callbacks.
 */
package com.b.w.mobile.ui.core.novice

import app.ad.report.StringLookup as AAs9ssss181_2
import app.ads2.Ad
import app.ads2.RewardAd
import app.ads2.OnRewardVerifyCallback as RewardVerifiedListener
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads5.NoviceManager as NoviceState
import app.animation.createPopAnimator
import Eddd844Ed9d.UserSession as LoginState
import app.config.ActivityTracker
import app.config.ConfigManager as ConfigHolder
import app.error.AdError
import app.json.TimeSync
import app.markers.TrackingFacade
import sound.SoundPlayer
import app.tasks.AdRecord
import app.text.Notifier
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.util.ViewUtils
import ad.banner.DialogShow.showDialog
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createLoadingDialog
import com.b.w.mobile.ui.core.showRewardTipNew
import com.b.w.mobile.ui.core.databinding.DialogNoviceGRewardBinding
import com.b.w.mobile.ui.core.databinding.LayoutNoviceGTipsBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceGRewardDialog : BaseNoviceRewardDialog<DialogNoviceGRewardBinding>() {

    /**
     * Built on first use in showRewardAd; that one instance is later dismissed on ad error, ad
     * click or load timeout.
     */
    private val loadingDialog by lazy {
        createLoadingDialog()
    }

    /**
     * Used only once in initViews, to format TimeSync.elapsedMillis into dateText.
     */
    private val dateFormat =
        SimpleDateFormat(AAs9ssss181_2.A1nAn313nnn("", ""), Locale.CHINA)

    /**
     * Inflated once against the hosting activity. attachTipsToDecor adds its layout to the decor
     * view, and the reward-verified callback writes to its progress bar.
     */
    private val tipsBinding: LayoutNoviceGTipsBinding by lazy {
        LayoutNoviceGTipsBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * One animator covers the whole 0 to 100 range. attachTipsToDecor sets its duration and update
     * listener, and reward verification cancels it.
     */
    private val animator by lazy {
        ValueAnimator.ofInt(0, 100)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceGRewardBinding {
        return DialogNoviceGRewardBinding.inflate(inflater, container, false)
    }

    /**
     * -1 is the value of MATCH_PARENT in Android layout params, so width and height both ask to
     * fill the available space.
     */
    override fun getWidth() = -1
    override fun getHeight() = -1

    override fun initViews() {
        // Event 1020 is recorded here on setup, and recorded again after a reward is collected in
        // reportAdEvent.
        AdManager.getInstance().recordTimedEvent(1020)

        val config = ConfigHolder

        // The amount is stored in cents
        if (config.retryPolicy.coins % 100 == 0) {
            // Whole amounts print with no fraction; for example, 12800 becomes "128".
            binding.amountText.text = "${config.retryPolicy.coins / 100}"
        } else {
            // Any other amount uses float division, for example 1250 gives 12.5f, then the
            // looked-up DecimalFormat pattern.
            val df = DecimalFormat(AAs9ssss181_2.A1nAn313nnn("", ""))
            binding.amountText.text = df.format(config.retryPolicy.coins / 100f)
        }
        // Only an amount of exactly 12800 plays the first clip; every other amount plays the
        // second.
        if (config.retryPolicy.coins == 12800) {
            SoundPlayer.play(R.raw.B0vvvBvv347)
        } else {
            SoundPlayer.play(R.raw.AnAnnn975n)
        }
        // After 200 ms the layer becomes visible and scales 0.75 to 1.1 to 1 over 450 ms,
        // overshooting before it settles.
        lifecycleScope.launch {
            delay(200)
            ViewUtils.setVisible(binding.layer)
            lifecycleScope.launch {
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    addUpdateListener {
                        (binding.layer.scaleX) = animatedValue as Float
                        (binding.layer.scaleY) = animatedValue as Float
                    }
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }
        // The icon's pop animation starts right away and does not wait for the 200 ms layer delay.
        createPopAnimator(binding.icon).start()

        binding.closeButton.setOnClickListener {
            openAppClicked(it)
        }
        binding.icon.setOnClickListener {
            showRewardAd()
        }

        // Shows the formatted elapsed time from TimeSync, not the device wall clock.
        binding.dateText.text = dateFormat.format(TimeSync.elapsedMillis)

        // Runs in lifecycleScope, so the delayed ad load is dropped if the dialog's lifecycle ends
        // within the 2 seconds.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }

    }

    /**
     * Every TimingReporter event name in this dialog starts with this tag, followed by a looked-up
     * suffix.
     */
    override fun getDialogTag(): String {
        return AAs9ssss181_2.A1nAn313nnn("", "")
    }

    /**
     * Reports the tap, starts an activity whose intent action is the package name plus a suffix,
     * then dismisses the dialog.
     */
    private fun openAppClicked(view: View) {
        TimingReporter.reportTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
        val intent = Intent(context?.packageName + AAs9ssss181_2.A1nAn313nnn("", ""))
        intent.putExtra(AAs9ssss181_2.A1nAn313nnn("", ""), AAs9ssss181_2.A1nAn313nnn("", ""))
        intent.addCategory(AAs9ssss181_2.A1nAn313nnn("", ""))
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    /**
     * Requests slot 1042 with a width taken from a dimension resource. The card stays hidden until
     * an ad loads, and a timeout leaves it hidden.
     */
    private fun loadAd() {
        TimingReporter.trackTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
        AdManager.getInstance().loadAdBatch(
            1042,
            resources.getDimension(R.dimen.Fdd0ddFd585).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    ViewUtils.setVisible(binding.cardView)
                    adFlyweight.show(requireActivity(), binding.cardView, null)
                    // Records event 1040 with the same width passed to the load request.
                    AdManager.getInstance().recordTimedEvent(
                        1040,
                        resources.getDimension(R.dimen.Fdd0ddFd585).toInt()
                    )
                }
                override fun onTimeout() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Shows the reward tip on the hosting activity first, then dismisses the dialog 300 ms later.
     */
    override fun onRewardCollected() {
        activity?.let { showRewardTipNew(it) }
        lifecycleScope.launch {
            delay(300L)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called only after reward verification. It calls the tracker's initialized() first, then
     * exits without an ad for logged-in users.
     */
    private fun preloadNextAd() {
        lifecycleScope.launch {
            TrackingFacade.getTrackerState().initialized()
            if (LoginState.isLoggedIn()) {
                return@launch
            }
            TimingReporter.trackTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
            // Slot 1024 is shown in whatever activity ActivityTracker reports as current, into
            // adContainer. Display errors are ignored.
            AdManager.getInstance().requestAd(
                1024,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: Ad) {
                        TimingReporter.trackTimedAction(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                        ActivityTracker.instance.currentActivity?.let {
                            adFlyweight.show(it, binding.adContainer, object : AdEventListener {
                                override fun onAdImpression() {
                                    TimingReporter.logTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                                }

                                override fun onAdError(adError: AdError) {

                                }

                                override fun onAdClicked() {
                                    TimingReporter.logTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                                }

                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Only uuid, adId and requestId are forwarded; the other
                                    // arguments are empty strings.
                                    validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                                    TimingReporter.recordAdReport(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                                }

                            })
                        }

                    }

                    override fun onTimeout() {
                    }
                },
                scope = lifecycleScope
            )


        }
    }

    /**
     * Entry point for the icon tap. The loading dialog stays up until the ad errors, is clicked,
     * or the request times out.
     */
    private fun showRewardAd() {
        loadingDialog.show(requireActivity().supportFragmentManager, "")
        TimingReporter.trackTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
        AdManager.getInstance().requestAd(
            2002,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    (adFlyweight as? RewardAd)?.setOnRewardVerifiedListener(object : RewardVerifiedListener {
                        override fun onRewardVerified() {
                            // Cancels the tips progress, forces the bar to 100, then starts the
                            // follow-up ad request.
                            if (tipsBinding != null) {
                                animator.cancel()
                                tipsBinding.progress.progress = 100
                                preloadNextAd()
                            }
                        }
                    })
                    TimingReporter.trackTimedAction(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                    AdManager.getInstance().recordTimedEvent(1024)
                    // The loaded ad is shown 1000 ms after it loads, inside lifecycleScope.
                    lifecycleScope.launch {
                        delay(1000)
                        adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                            override fun onAdImpression() {
                                TimingReporter.showTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                            }

                            // A display error removes the loading dialog and sends a notice
                            // through ToastUtils.
                            override fun onAdError(adError: AdError) {
                                loadingDialog.dismissAllowingStateLoss()
                                Notifier.sendMessage("", ToastUtils)
                            }
                            // The tips overlay goes on the current tracked activity, which may
                            // differ from the one hosting this dialog.
                            override fun onAdClicked() {
                                loadingDialog.dismissAllowingStateLoss()
                                markNoviceRewardShown()
                                TimingReporter.logTimedEvent(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                                ActivityTracker.instance.currentActivity?.let {
                                    attachTipsToDecor(it)
                                }
                            }
                            // This callback grants the reward. It stores the ad details as an
                            // AdRecord, turns NoviceState off, runs onRewardCollected, and records
                            // event 1020.
                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                                TimingReporter.recordAdReport(getDialogTag() + AAs9ssss181_2.A1nAn313nnn("", ""))
                                NoviceState.config = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                NoviceState.enabled = false
                                onRewardCollected()
                                AdManager.getInstance().recordTimedEvent(1020)
                            }

                        })

                    }
                }

                // A load timeout is handled like a display error: the loading dialog is dismissed
                // and a notice is sent.
                override fun onTimeout() {
                    loadingDialog.dismissAllowingStateLoss()
                    Notifier.sendMessage("", ToastUtils)
                }

            },
            scope = lifecycleScope
        )

    }

    // Shows the tips overlay on the activity's decor view with a 30 second progress
    private fun attachTipsToDecor(activity: Activity) {
        // The decor view must be a FrameLayout for the FrameLayout params and addView below;
        // otherwise no overlay is shown.
        val window = activity.window
        val decorView = window.decorView

        if (decorView !is FrameLayout) {
            return
        }
        // Any exception from building or adding the overlay is discarded, such as addView failing
        // because tipsLayout already has a parent.
        runCatching {
            // The overlay is square, with one dimension resource used for both sides, and is
            // pinned left with a top margin from another resource.
            val layoutParams = FrameLayout.LayoutParams(
                activity.resources.getDimension(R.dimen.Clll707l9lC).toInt(),
                activity.resources.getDimension(R.dimen.Clll707l9lC).toInt()
            )
            layoutParams.gravity = Gravity.LEFT
            layoutParams.topMargin =
                activity.resources.getDimension(R.dimen.JJ274bbbb7b).toInt()
            tipsBinding.tipsLayout.layoutParams = layoutParams
            decorView.addView(tipsBinding.tipsLayout)
            // Thirty seconds carries the progress bar from 0 to 100 unless reward verification
            // cancels it first.
            animator.duration = 30 *  1000L
            animator.addUpdateListener {
                tipsBinding.progress.progress = it.animatedValue as Int
            }
            animator.start()
        }
    }

}
