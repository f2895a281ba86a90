/*
 * Runs a full-screen novice reward dialog that leads into a rewarded ad. initViews fills the
 * reward number from the configured coin amount, plays a sound and fades in an overlay. The close
 * button calls showResultDialog, which shows a loading dialog and then, depending on the channel
 * key, either loads two ad slots at once and shows the one with the higher price, or loads a
 * single slot. rewardAdListener dismisses the loading dialog on ad errors and clicks. It also
 * stores each reported ad in NoviceManager.config, and onRewardCollected later submits that value
 * with a server task. NoviceManager.level and NoviceManager.config are shared state set here and
 * read elsewhere.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.BaseAd
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import app.tasks.AdRecord as AdInfo
import app.tasks.AdRecord
import app.text.Notifier as Diagnostics
import app.util.ToastUtils
import app.util.ViewUtils
import com.b.w.mobile.ui.core.createLoadingDialog
import app.ads4.AdSlotManager as AdsManager
import app.config.ConfigManager
import app.util.gone
import app.util.invisible
import app.util.visible
import app.ads5.NoviceManager
import sound.SoundPlayer
import app.callbacks.TrackerState as AdStatus
import app.ad.report.StringLookup
import app.reward.hub.TaskHub
import RenreLia.TimingReporter

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogDNoviceRewardBinding
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.showRewardTipNew

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen variant of BaseNoviceRewardDialog that uses the DialogDNoviceRewardBinding layout.
 */
class NoviceDRewardDialog : BaseNoviceRewardDialog<DialogDNoviceRewardBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDNoviceRewardBinding = DialogDNoviceRewardBinding.inflate(inflater, container, false)

    /**
     * Loading dialog built once per instance through DialogFactory; it is shown in
     * showResultDialog and dismissed by rewardAdListener on ad error or click.
     */
    val rewardDialog: BaseDialog<*> by lazy { DialogFactory() }

    /**
     * The tag is the channel key followed by a suffix from StringLookup.
     */
    override fun getDialogTag(): String = readChannelKey() + StringLookup.decode("", "")

    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.9f

    /**
     * Expects a float animator: animatedValue is cast to Float and applied to both scale axes of
     * every view.
     */
    private fun scaleViews(views: Array<out View>, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        views.forEach { view ->
            view.scaleX = value
            view.scaleY = value
        }
    }

    /**
     * Turns off cancelling, fills the reward number, plays the sound, schedules the overlay
     * fade-in and wires the close button.
     */
    override fun initViews() {
        isCanceledOnTouchOutside = false
        isCancelable = false
        val coins = ConfigManager.instance.noviceReward.coins
        // coins is read in hundredths. For example, 12800 divides evenly, so "128" gives a length
        // of 3 and buildZeroString(3) is shown.
        if (coins % 100 == 0) {
            val integerString = (coins / 100).toString()
            binding.rewardCount.setNumber(
                NoviceManager.instance.buildZeroString(integerString.length),
                false
            )
        } else {
            // For example, 1250 becomes 12.5f. Its text is split by a StringLookup delimiter, and
            // the lengths of parts 0 and 1 each build a string, joined with a dot. Part 1 must
            // exist or the index fails.
            val coinsSplit = (coins / 100f).toString().split(StringLookup.decode("", ""))
            binding.rewardCount.setNumber(
                NoviceManager.instance.buildZeroString(coinsSplit[0].length) +
                        "." +
                        NoviceManager.instance.buildZeroString(coinsSplit[1].length),
                false
            )
        }
        // Only an exact amount of 12800 picks the max sound; every other amount uses the normal
        // one.
        val soundRes = when (coins) {
            12800 -> R.raw.novice_reward_max
            else -> R.raw.novice_reward
        }
        SoundPlayer.playSound(soundRes)

        // After 500 ms the overlay fades from alpha 0.2 to 1 over 150 ms. ScaleEndListener
        // receives this dialog and the coin amount.
        lifecycleScope.launch {
            delay(500)
            binding.overlay.visible()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { binding.overlay.alpha = it.animatedValue as Float }
                addListener(ScaleEndListener(this@NoviceDRewardDialog, coins))
            }.start()
        }
        // Clicking is disabled on the first tap, so repeated taps cannot start the ad flow twice.
        binding.closeButton.setOnClickListener { view ->
            view.isClickable = false
            createPulseAnimator(binding.rewardIcon).cancel()
            binding.titleText.gone()
            showResultDialog()
        }
        isCanceledOnTouchOutside = false
        isCancelable = false
    }

    /**
     * Pulses the given views between scale 1 and 1.1, reversing every 500 ms forever. The animator
     * is returned unstarted.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator =
        ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener {
                scaleViews(buttonViews, it)
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }

    /**
     * A stored price above 3,000,000 picks the first task name; a missing config counts as 0. The
     * submitted AdRecord is whatever reportAdEvent last put in NoviceManager.config.
     */
    override fun onRewardCollected() {
        val bestAdModel = NoviceManager.instance.readConfig()
        val submitTaskName = if ((bestAdModel?.price ?: 0) > 3000000) {
            StringLookup.decode("", "")
        } else {
            StringLookup.decode("", "")
        }
        TaskHub.serverTaskManager.submitTask(submitTaskName, NoviceManager.config)
        lifecycleScope.launch {
            ReportRewardShownLambda().run()
        }
        activity?.let { showRewardTipNew(it) }
        // The dialog is dismissed 300 ms after the tip is requested, with state loss allowed.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    fun showResultDialog() {
        rewardDialog.show(requireActivity().supportFragmentManager, StringLookup.decode("", ""))
        lifecycleScope.launch {
            // The content layout is hidden 300 ms after the loading dialog is shown, and it stays
            // laid out as the container for the ad.
            delay(300)
            binding.contentLayout.invisible()
        }
        when {
            readChannelKey() == StringLookup.decode("", "") -> {
                TimingReporter.startTimedEvent(StringLookup.decode("", ""))
                // Load two ad slots in parallel and show the one with the higher price
                lifecycleScope.launch {
                    // Both async blocks start before either await, so the two slot loads run at
                    // the same time.
                    val primaryReward = async { fetchAltReward() }
                    val backupReward = async { fetchReward() }
                    val primaryAd = primaryReward.await()
                    // A null or non-BaseAd result gets price -1, so it loses every comparison and
                    // is always below the threshold.
                    val primaryPrice = (primaryAd as? BaseAd)?.price ?: -1
                    val backupAd = backupReward.await()
                    val secondaryPrice = (backupAd as? BaseAd)?.price ?: -1
                    val config = ConfigManager.instance.getConfig()
                    // With no config the threshold is 300 * 10000 = 3,000,000.
                    val minThreshold =
                        (config?.count ?: 300) * 10000

                    // If slot 2001 has no cached ad, the tracker is refreshed again and slot 1021
                    // is preloaded unless it is already cached.
                    AdStatus.getInstance().refresh()
                    if (!AdsManager.instance.hasCachedAd(2001)) {
                        AdStatus.getInstance().refresh()
                        if (!AdsManager.instance.hasCachedAd(1021)) {
                            AdsManager.Loader.instance.preloadSlot(1021)
                        }
                    }

                    val selectedAd =
                        when {
                            // For example, with a threshold of 3,000,000 and prices 2,500,000 and
                            // -1, both are below it. Slot 2005 is then loaded again through
                            // showRewardSlot with 1026 as its internal slot, and return@launch
                            // skips the show below.
                            primaryPrice < minThreshold && secondaryPrice < minThreshold -> {
                                showRewardSlot(2005, 1026)
                                return@launch
                            }

                            // On a tie the backup ad (slot 1026) wins. NoviceManager.level records
                            // which slot was chosen.
                            primaryPrice > secondaryPrice -> {
                                NoviceManager.level = 2005
                                primaryAd
                            }

                            else -> {
                                NoviceManager.level = 1026
                                backupAd
                            }
                        }

                    // The ad is shown only while the dialog is still attached to an activity, with
                    // rewardAdListener receiving its events.
                    activity?.let { context ->
                        TimingReporter.startTimedAction(StringLookup.decode("", ""))
                        selectedAd?.show(
                            context,
                            binding.contentLayout,
                            rewardAdListener
                        )
                    }
                }
            }

            readChannelKey() == StringLookup.decode("", "") -> {
                // Loads slot 2006 with the default internal slot 1022.
                showRewardSlot(2006)
            }

            // Default fallback
            else -> showRewardSlot()
        }
    }

    /**
     * Suspends until AdPreloadCallback resumes the continuation with the slot 1026 result. A
     * second resume would throw.
     */
    suspend fun fetchReward() = suspendCoroutine { continuation ->
        AdsManager.Loader.instance.loadSlot(
            1026,
            AdPreloadCallback(continuation)
        )
    }

    /**
     * Same as fetchReward, but for slot 2005.
     */
    suspend fun fetchAltReward() = suspendCoroutine { continuation ->
        AdsManager.Loader.instance.loadSlot(
            2005,
            AdPreloadCallback(continuation)
        )
    }

    /**
     * Loads a rewarded ad from the specified slot through AdsManager.
     *
     * @param rewardSlot The ad slot to load. Defaults to 2001.
     * @param internalSlot The slot passed on to the load listener. Defaults to 1022.
     */
    fun showRewardSlot(
        rewardSlot: Int = 2001,
        internalSlot: Int = 1022
    ) {
        // Start timing for reward load event
        TimingReporter.startTimedEvent(readChannelKey() + StringLookup.decode("", ""))

        // Load the rewarded ad through AdsManager
        AdsManager.Loader.instance.loadSlot(
            rewardSlot,
            AdLoadListener(internalSlot, this),
            lifecycleScope
        )
    }



    /**
     * Used only for ads shown from the parallel-load branch of showResultDialog.
     */
    private val rewardAdListener = object : AdEventListener {
        override fun onAdImpression() {
            TimingReporter.logAdEvent(StringLookup.lookup("", ""))
        }

        // Re-enabling rewardButton lets RewardButtonClicker trigger it again.
        override fun onAdError(adError: AdError) {
            rewardDialog.dismissAllowingStateLoss()
            Diagnostics.sendMessage("", "", ToastUtils.instance)
            binding.rewardButton.isClickable = true
        }

        // Slot 1040 is positioned using a dimension resource converted to pixels and truncated to
        // an Int.
        override fun onAdClicked() {
            rewardDialog.dismissAllowingStateLoss()
            markNoviceRewardShown()
            TimingReporter.logAdClick(StringLookup.lookup("", ""))

            lifecycleScope.launch {
                AdManager.instance.positionSlot(1040, resources.getDimension(R.dimen.Fdd0ddFd585).toInt())
            }
        }

        // requestId is passed only to validateRequest and is not kept. The stored AdRecord is what
        // onRewardCollected submits.
        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            TimingReporter.logAdResult(StringLookup.lookup("", ""))

            NoviceManager.config = AdInfo(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        }
    }

    /**
     * A value of 0 hides rewardText. Any other value is shown with a StringLookup suffix after it.
     */
    class ProgressTextUpdater(noviceRewardDialog: NoviceDRewardDialog):(Int) -> Unit {
        private val dialog: NoviceDRewardDialog?= noviceRewardDialog
        override fun invoke(value: Int) {
            if (value == 0) {
                ViewUtils.hideView(dialog!!.binding.rewardText)
            } else {
                dialog!!.binding.rewardText.text = value.toString() + StringLookup.lookup("", "")
            }
        }
    }

    /**
     * Reads scaleAnimator rather than the animation argument and applies its Float value to both
     * axes of rewardLayer.
     */
    class ScaleAnimationListener(noviceRewardDialog: NoviceDRewardDialog, private val scaleAnimator: ValueAnimator):ValueAnimator.AnimatorUpdateListener {
        private val dialog: NoviceDRewardDialog ?= noviceRewardDialog
        override fun onAnimationUpdate(animation: ValueAnimator) {
            dialog!!.binding.rewardLayer.scaleX = scaleAnimator.animatedValue as Float
            dialog.binding.rewardLayer.scaleY = scaleAnimator.animatedValue as Float
        }
    }

    /**
     * Clicks rewardButton only while it is clickable, so it does nothing until onAdError sets
     * clickable back to true.
     */
    class RewardButtonClicker(noviceRewardDialog: NoviceDRewardDialog):()-> Unit {
        private val dialog: NoviceDRewardDialog ?= noviceRewardDialog

        override fun invoke() {
            dialog!!.binding.rewardButton.apply {
                if (isClickable) performClick()
            }
        }
    }

    /**
     * Function object that makes a new loading dialog on each call; the lazy rewardDialog calls it
     * once.
     */
    object DialogFactory:() -> BaseDialog<*> {
        override fun invoke(): BaseDialog<*> {
            return createLoadingDialog()
        }
    }

    /**
     * Gives outside code access to a dialog's binding and its loading dialog.
     */
    companion object {
        fun bindingOf(dialog: NoviceDRewardDialog): DialogDNoviceRewardBinding = dialog.binding

        fun rewardDialogOf(dialog: NoviceDRewardDialog): BaseDialog<*> = dialog.rewardDialog
    }
}
