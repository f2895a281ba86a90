/*
 * A full-screen, dimmed novice guide dialog plays a sound, scales a layer into view, pulses the
 * click image, runs a countdown from 7 and loads an ad slot into a container after three seconds.
 * Tapping the click image opens the reward dialog and closes this one. When the countdown finishes
 * it performs that same click, but only if the image is still clickable. Every exit path clears
 * that flag first, so the flag acts as the guard against opening the reward dialog twice. The
 * store button and onRewardCollected also close the dialog.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.ads4.TimeoutListener as AdCallback
import app.ads4.AdSlotManager as AdController
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.animation.createPopAnimator
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.showRewardTipNew
import com.b.w.mobile.ui.core.databinding.DialogNoviceGGuideBinding
import app.ads5.NoviceManager as NoviceConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import RenreLia.TimingReporter
import sound.SoundPlayer
import app.ad.report.StringLookup as StringDecoder
import util.CountdownTimer as CountdownHelper
import app.util.makeVisible

class NoviceGGuideDialog : BaseNoviceRewardDialog<DialogNoviceGGuideBinding>() {
    /**
     * Lazy, so the reward dialog is only built the first time showRewardDialog reads rewardDialog.
     */
    val rewardDialogLazy = lazy { NoviceGRewardDialog() }
    val rewardDialog get() = rewardDialogLazy.value

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.8f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogNoviceGGuideBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // Play sound
        SoundPlayer.play(R.raw.novice_guide_sound)

        // Set up click listener for store button
        binding.storeButton.setOnClickListener(::openAppStore)

        // Delay 200ms then show scale layer with animation
        lifecycleScope.launch {
            // The 200 ms pause lets the dialog appear before the scale layer pops in.
            delay(200)
            binding.scaleLayer.makeVisible()
            lifecycleScope.launch {
                // The scale goes from 0.75 up to 1.1 and then back to 1 over 450 ms, with a
                // constant rate on each leg, so the layer overshoots and settles at full size.
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener { scale ->
                        binding.scaleLayer.scaleX = scale.animatedValue as Float
                        binding.scaleLayer.scaleY = scale.animatedValue as Float
                    }
                }.start()
            }
        }

        // Apply pop animation to click image
        createPopAnimator(binding.clickImage).start()

        // Start countdown from 7
        CountdownHelper.start(7, lifecycleScope, onTick = { countdown ->
            binding.countText.text = "${countdown}${StringDecoder.decode("", "")}"
        }, onFinish = {
            if (binding.clickImage.isClickable) {
                // The isClickable check skips the auto-click once the image has been tapped, the
                // store was opened or the reward was collected.
                binding.clickImage.performClick()
            }
            TimingReporter.logTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
        })

        // Load the reward ad after 3 seconds
        lifecycleScope.launch {
            // The ad load waits 3 s, so loadRewardAd never runs during the entry animation.
            delay(3_000)
            loadRewardAd()
        }

        // Set up click listener for reward image
        binding.clickImage.setOnClickListener(::showRewardDialog)
    }

    override fun onRewardCollected() {
        // Disabling the image stops a countdown that is still running from auto-opening the reward
        // dialog after collection.
        binding.clickImage.isClickable = false
        activity?.let {
            showRewardTipNew(it)
            // The novice flag is only turned off when the fragment still has an activity to show
            // the tip in.
            NoviceConfig.enabled = false
        }
        lifecycleScope.launch {
            // Dismissal waits 300 ms after the tip call instead of closing at once.
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun openAppStore(view: View) {
        // This disables the click image, not the store button, so the countdown cannot open the
        // reward dialog after the user has left for the store.
        binding.clickImage.isClickable = false
        TimingReporter.logTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
        val intent = Intent(context?.packageName + StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.addCategory(StringDecoder.decode("", ""))
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun showRewardDialog(view: View) {
        TimingReporter.logTimedEvent(getDialogTag() + StringDecoder.decode("", ""))
        // The view here is clickImage, so clearing its flag also blocks the countdown's
        // performClick.
        view.isClickable = false
        // requireActivity throws if the dialog is no longer attached when tapped.
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        dismissAllowingStateLoss()
    }

    fun loadRewardAd() {
        TimingReporter.logTimedAction(getDialogTag() + StringDecoder.decode("", ""))
        AdController.getInstanceLazy()
            .loadAd(
                1042,
                resources.getDimension(R.dimen.novice_ad_width).toInt(), 0,
                object : AdCallback {
                    // The loaded ad is shown in adContainer, and then slot 1042 is marked shown
                    // with the same width that was used to load it.
                    override fun onAdLoaded(adFlyweight: Ad) {
                        binding.adContainer.makeVisible()
                        adFlyweight.showIn(requireActivity(), binding.adContainer, null)
                        AdController.getInstanceLazy().markSlotShown(
                            1042,
                            resources.getDimension(R.dimen.novice_ad_width).toInt()
                        )
                    }

                    // A timeout does nothing, so adContainer is only made visible by a successful
                    // load.
                    override fun onTimeout() {}
                },
                scope = lifecycleScope
            )
    }
}
