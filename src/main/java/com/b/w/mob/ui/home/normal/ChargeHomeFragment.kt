/*
 * Shows battery charging state and a daily-reward flow on a tab page, driven by flows on its view
 * model, and runs several ad slots around it. A sticky battery broadcast seeds the view model at
 * once and the receiver forwards later changes, while three collectors react only when the
 * fragment is resumed. Slots 12420 and 1020 are shown and reloaded through the slot manager, and
 * AdEvents chains clicks into further loads and passes shown-ad data to the task hub. The receiver
 * registered in initReceive must be unregistered in onDestroyView, so those two calls stay paired.
 */
package com.b.w.mob.ui.home.normal

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.banner.AdDialogs
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import app.ads2.Ad as AdInstance
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.ads5.NoviceManager as NoviceConfig
import app.battery.ChargeChangedListener
import app.battery.ChargeChangedReceiver
import app.util.setGone
import app.util.setVisible
import app.config.ActivityHandler
import app.config.ActivityTracker
import app.error.AdError
import app.reward.hub.DialogManager
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.readChannelKey
import RenreLia.TimingReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChargeHomeFragment : TabPageFragment<ChargeHomeFragmentViewModel, MobileFragChargeHomeBinding>() {


    override fun getTabId(): String {
        return StringLookup.lookup("", "")
    }

    /**
     * Besides returning the layout resource id, runs ksaOiahak each time it is called.
     */
    override fun registerNumber(): Int {
        ksaOiahak()
        return R.layout.fg_home_child_item
    }


    /**
     * Suspends the calling coroutine for one second first, so the animator never starts if that
     * coroutine is cancelled during the wait.
     */
    private suspend fun startAnimatorDelayed(animator: ValueAnimator) {
        delay(1000)
        animator.start()
    }


    override fun viewBindingInflate(layoutInflater: LayoutInflater): MobileFragChargeHomeBinding {
        return MobileFragChargeHomeBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    /**
     * Lazy, so registration and unregistration use the same instance; Android throws
     * IllegalArgumentException when asked to unregister an instance it does not hold.
     */
    private val batteryReceiver by lazy {
        ChargeChangedReceiver(object : ChargeChangedListener {
            override fun onChargeChanged(intent: Intent) {
                viewModel.onBatteryChanged(intent)
            }
        })
    }

    /** Wires the battery state to the ring and the daily-reward views, and the reward button to the reward ad. */
    private fun observeAMap() {
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last broadcast and the
        // view model gets a state before the next change arrives.
        requireContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            viewModel.onBatteryChanged(it)
        }
        // Collection pauses whenever the fragment leaves the resumed state, so views are not
        // touched while the fragment is in the background.
        lifecycleScope.launchWhenResumed {
            viewModel.charging.collect(LoadingCollector(this@ChargeHomeFragment))
        }
        lifecycleScope.launchWhenResumed {
            viewModel.batteryLevel.collect(ProgressCollector(this@ChargeHomeFragment))
        }
        lifecycleScope.launchWhenResumed {
            viewModel.batteryLevel.collect(DailyResetCollector(this@ChargeHomeFragment))
        }
        // Swapping to the pending view first blocks a second tap while slot 2000 loads;
        // AdRewardCallback handles the result.
        binding.rewardAvailableView.setOnClickListener {
            binding.rewardAvailableView.setGone()
            binding.rewardPendingView.setVisible()
            showHintText()
            AdManager.getInstance().loadAd(2000, 0, 0, AdRewardCallback(this), lifecycleScope)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needs observeAMap to have registered the receiver earlier in this view's life.
        requireContext().unregisterReceiver(batteryReceiver)
    }

    override fun initReceive() {

        observeAMap()

        // Runs three seconds after setup and is dropped if the lifecycle scope ends first.
        lifecycleScope.launch {
            delay(3000)
            TaskHub.updateTaskDes(StringLookup.lookup("", ""))
        }

        lifecycleScope.launchWhenResumed {
            refreshAfterAd()
        }

        lifecycleScope.launchWhenResumed {

            // 0 to 360 over 6000 ms with a linear interpolator gives a steady 60 degrees per
            // second.
            val rotateAnim = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 6000
                interpolator = LinearInterpolator()
            }

            // The listener restarts the animator at each end, which gives an endless loop.
            rotateAnim.addListener(RepeatingAnimatorListener(rotateAnim))

            startAnimatorDelayed(rotateAnim)
        }

        // Registers AdEvents as the listener for this fragment's ad events.
        AdDialogs.acquireLock(25, 25, AdEvents(this@ChargeHomeFragment))

    }

    private class AdEvents(private val fragment: ChargeHomeFragment) : AdEventListener {
        override fun onAdClicked() {
            TimingReporter.sendTimedEvent(StringLookup.lookup("", ""))
            fragment.refreshAfterAd()
            // Ten seconds after a click, loads slot 1020, but only when the slot manager reports
            // that slot as available.
            fragment.lifecycleScope.launch {
                delay(10000)
                if (AdManager.instance.hasSlotAdSized(1020, 0, 0)) {
                    AdManager.instance.loadAd(
                        1020, 0, 0, LoadCallback(fragment), fragment.lifecycleScope
                    )
                }
            }
        }

        override fun onAdError(adError: AdError) {
        }

        override fun onAdImpression() {
            TimingReporter.recordTimedEvent(StringLookup.lookup("", ""))
        }

        override fun reportAdEvent(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
        ) {
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            TaskHub.markReported()
            fragment.lifecycleScope.launchWhenResumed {
                val localCfg = NoviceConfig.readConfig()
                // The sum is checked against 3,000,000: a price of 2,500,000 plus a config price
                // of 600,000 gives 3,100,000 and picks the first key, while a null config counts
                // as 0, so 2,500,000 alone picks the second.
                val cost = if (price + (localCfg?.price ?: 0) > (3000 * 1000)) {
                    StringLookup.lookup("", "")
                } else {
                    StringLookup.lookup("", "")
                }
                TaskHub.serverTaskManager.startTask(
                    cost, AdRecord(
                        uuid, slotId, platformId, adId, price, adActivityTime
                    )
                )
                TaskHub.getTaskManager().startTask(StringLookup.lookup("", ""), null)
            }
        }
    }

    /**
     * Shows slot 12420 if it is ready, then reloads it only when a current activity exists to host
     * the next ad.
     */
    fun refreshAfterAd() {
        lifecycleScope.launchWhenResumed {
            if (AdManager.instance.hasSlotAdSized(12420, 0, 0)) {
                AdManager.instance.showSlotAd(12420)
                val hasActivity =
                    ActivityTracker.getInstanceLazy().currentActivity

                if (hasActivity != null) {
                    AdManager.instance.loadAd(
                        12420, 0, 0, LoadCallback(this@ChargeHomeFragment), lifecycleScope
                    )
                }
            }
        }
    }

    /**
     * On load, shows slot 1020 and then renders the loaded ad into the fragment's adBanner
     * container inside the current activity.
     */
    private class LoadCallback(private val fragment: ChargeHomeFragment) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdInstance) {
            AdManager.instance.showSlotAd(1020)
            val hasActivity =
                ActivityTracker.getInstanceLazy().currentActivity

            if (hasActivity != null) {
                val adContainer = fragment.requireBinding().adBanner

                adFlyweight.show(hasActivity, adContainer, null)
            }
        }

        override fun onTimeout() {
        }
    }

    /**
     * Opens the reward dialog only when the channel key differs from the looked-up key; it uses
     * the dialog's own activity, not the activity passed in.
     */
    private class ShowRewardDialog(private val dialog: BaseDialog<*>) : ActivityHandler {

        override fun attachToActivity(activity: FragmentActivity) {
            val channelCode = readChannelKey()
            if (channelCode != StringLookup.lookup("", "")) {
                val adKey = createRewardDialog(StringLookup.lookup("", ""))
                val fragmentManager = dialog.requireActivity().supportFragmentManager
                AdDialogs.showDialog("", "", fragmentManager, "", "", adKey, fragmentManager)
            }
        }
    }


    private class RepeatingAnimatorListener(private val animator: ValueAnimator) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        /**
         * Restarting here, instead of setting a repeat count, is what keeps the ring spinning.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {

        }

    }


}
