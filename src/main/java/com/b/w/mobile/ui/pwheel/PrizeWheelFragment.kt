/*
 * Shows a prize wheel above a four-column grid of treasure boxes, with a view model's flows
 * driving each box's progress, icon and required-times label while the fragment is started. The
 * spin button pulses with a bounce animator while the view model's checked flag is false, and the
 * auto-spin switch sets that flag. A tap checks the spins left, stops the pulse, blocks further
 * taps and runs a short press animation whose listener carries the spin on. When the wheel
 * animation ends, a stamp is gained, a sound plays and a reward dialog opens. The fragment is also
 * handed to the adapter and the item decoration, and as SlotLookup and TimesApplier it maps
 * positions to slot indices and opens a dialog that marks stamps.
 */
package com.b.w.mobile.ui.pwheel

import ad.banner.DialogShow as BannerDialogs
import app.ads4.AdSlotManager as AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import sound.SoundPlayer
import sound.SoundPlayer as StatsReporter
import app.bonus.SlotLookup
import app.bonus.TimesApplier
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.pwheel.databinding.FragmentPrizeWheelBinding
import app.text.Notifier
import helper.ActivityHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import E8bbbbbE773.RewardListener
import app.ad.report.StringLookup as StringDecoder
import RenreLia.TimingReporter
import app.util.ToastUtils
import app.util.ViewUtils

/**
 * Fragment for prize wheel.
 */
class PrizeWheelFragment :
    BaseFragment<FragmentPrizeWheelBinding>(),
    SlotLookup,
    TimesApplier {
    /**
     * View model of current fragment.
     */
    private val viewModel by viewModels<PrizeWheelFragmentViewModel>()

    /**
     * Current rotation of prize wheel.
     */
    private var rotation = -45f

    /**
     * Recycler view adapter of treasure boxes.
     */
    private val treasureAdapter by lazy {
        // Created on first use, which must happen while the fragment is attached, because
        // requireContext throws otherwise.
        PrizeWheelTreasureBoxesAdapter(this.requireContext(), this)
    }

    /**
     * Flushed in onPause and released in onDestroy, and because it is lazy, the first of those
     * calls creates it if nothing used it earlier.
     */
    val statsReporter: StatsReporter by lazy {
        StatsReporter()
    }

    /**
     * Flag indicates whether spin action is enabled or not.
     */
    private var spinEnabled = true

    /**
     * Animator of bouncing scale of spin button.
     */
    private val bounceAnimator by lazy {
        // Scale runs 1 to 1.2 and back over 1300 ms, and both axes get the same value so the
        // button grows evenly.
        val bounceAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.spinButton.scaleX = it.animatedValue as Float
                binding.spinButton.scaleY = it.animatedValue as Float
            }
            addListener(BounceAnimatorListener(this@PrizeWheelFragment, this))
        }
        bounceAnimator
    }

    override fun getPageName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPrizeWheelBinding {
        // Passing false leaves attaching the root view to the fragment framework, which adds it
        // itself.
        return FragmentPrizeWheelBinding.inflate(inflater, container, false)
    }

    override fun mapIndex(index: Int): Int {
        // Reads the slotId of the item at this adapter position and returns the index the adapter
        // holds for that slot. For example, if item 3 has slotId 7 and slot 7 sits at index 5, the
        // result is 5. A position outside items throws.
        return treasureAdapter.indexOfSlot(treasureAdapter.items[index].slotId)
    }

    override fun applyTimes(times: Int) {
        TimingReporter.reportTimedEvent(StringDecoder.decode("", ""))
        val dialog = createRewardDialog(StringDecoder.decode("", ""))
        // markStamp runs only from the reward callback, so closing the dialog without a reward
        // leaves the stamps unchanged.
        dialog.setOnRewardListener(object : RewardListener {
            override fun onReward() {
                viewModel.markStamp(times)
            }
        })
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        BannerDialogs.showDialog(
            "",
            "", childFragmentManager, "",
            "", dialog, childFragmentManager
        )
    }

    override fun initView() {
        val params = binding.wheelContainer.layoutParams as ConstraintLayout.LayoutParams
        val horizontalMargin = resources.getDimension(R.dimen.Jh9hhh47Jh).toInt()
        val statusBarHeight = ActivityHelper.statusBarHeight(requireContext())
        // getDimension returns a float, so the sum is truncated once. For example, a 24 px status
        // bar plus 40.6 gives 64. The status bar is counted because immersive mode is switched off
        // in onResume.
        val verticalTopMargin =
            (statusBarHeight + resources.getDimension(R.dimen.Ax1Axxxx804)).toInt()
        val verticalBottomMargin = resources.getDimension(R.dimen.Jh9hhh47Jh).toInt()
        // Left and right both take the Jh9hhh47Jh dimension, and the bottom margin is 0.
        params.setMargins(
            horizontalMargin,
            verticalTopMargin,
            verticalBottomMargin,
            0
        )
        binding.treasureList.layoutManager = GridLayoutManager(
            requireContext(),
            4, GridLayoutManager.VERTICAL, false
        )
        binding.treasureList.adapter = treasureAdapter
        // The decoration gets the same column count of 4 as the grid.
        binding.treasureList.addItemDecoration(
            TreasureBoxesItemDecoration(
                requireContext(),
                4, this
            )
        )

        lifecycleScope.launchWhenCreated {
            // Collection runs only while started and restarts after each stop, and collectLatest
            // drops a map still being applied when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.slotsBitmaps.collectLatest { map ->
                    for (i in 0 until treasureAdapter.itemCount) {
                        // Every box's progress is reset to 0 first, and only slots present in the
                        // map with a FileBitmapResult get progress and an icon back. Icons are not
                        // cleared here, so a box missing from the map keeps its last icon.
                        treasureAdapter.setProgress(i, 0)
                        map[treasureAdapter.items[i].slotId]?.let {
                            val result = it.bitmapResult
                            if (result is BitmapResult.FileBitmapResult) {
                                treasureAdapter.setProgress(i, it.progress)
                                treasureAdapter.setIcon(i, result.bitmap)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wheelSlots.collectLatest { items ->
                    items.forEachIndexed { index, treasureItem ->
                        if (index < treasureAdapter.itemCount) {
                            treasureAdapter.setText(index, treasureItem.needTimes.toString())
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            // Runs only while resumed. A false flag starts the pulse, and a true flag cancels it
            // only if it is running.
            viewModel.checkedFlag.collect {
                if (!it) {
                    bounceAnimator.start()
                } else if (bounceAnimator.isRunning) {
                    bounceAnimator.cancel()
                }
            }
        }

        // Starts the pulse at once, before the flag is read, and the collector above later starts
        // or cancels it once the fragment is resumed.
        bounceAnimator.start()
        viewModel.debugSlotList()

        binding.spinButton.setOnClickListener {
            TimingReporter.reportTimedEvent(
                StringDecoder.decode("", "")
            )
            // With no spins left, only a message is sent, and the pulse and clickability stay as
            // they were.
            if (viewModel.spinsLeft.value == 0) {
                Notifier.sendMessage(
                    "",
                    "",
                    ToastUtils
                )
                return@setOnClickListener
            }
            // Cancelling the pulse first keeps two update listeners from writing scaleX and scaleY
            // at the same time.
            bounceAnimator.cancel()
            spinEnabled = false
            val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                // Clickability and spinEnabled are both turned off before the 400 ms press
                // animation, so repeated taps cannot start it again.
                binding.spinButton.isClickable = false
                addUpdateListener {
                    binding.spinButton.scaleX = it.animatedValue as Float
                    binding.spinButton.scaleY = it.animatedValue as Float
                }
                addListener(SpinAnimatorListener(this@PrizeWheelFragment))
            }
            scaleAnimator.start()
        }
        binding.wheelAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do.
            }

            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.animateView(binding.wheelAnimation)
                // Each finished wheel animation gains a stamp before the reward dialog is shown.
                viewModel.gainStamp()
                SoundPlayer.play(R.raw.B8ffBfff468)
                val dialog = createRewardDialog(
                    StringDecoder.decode("", "")
                )
                // One BooleanRef is shared by the reward and dismiss callbacks, so the dismiss
                // side can read what the reward side recorded.
                val dialogConfirmed = Ref.BooleanRef()
                dialog.setOnRewardListener(RewardDialogCallback(this@PrizeWheelFragment, dialogConfirmed))
                dialog.setOnDismissListener(RewardDismissCallback(this@PrizeWheelFragment, dialogConfirmed))
                BannerDialogs.showDialog(
                    "",
                    "",
                    childFragmentManager, "",
                    "", dialog, childFragmentManager
                )
            }

            override fun onAnimationCancel(animation: Animator) {
                // Nothing to do.
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do.
            }
        })
        binding.autoSpinSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCheckedFlag(isChecked)
        }
        lifecycleScope.launchWhenResumed {
            // Requested only when resumed, with this fragment's lifecycleScope and a
            // RewardAnimationCallback for the result.
            AdManager.getInstanceLazy()
                .showInterstitial(
                    1040,
                    resources.getDimension(R.dimen.Fdd0ddFd585).toInt(),
                    0,
                    RewardAnimationCallback(this@PrizeWheelFragment), lifecycleScope
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is turned off on every resume, which keeps the status bar the wheel's top
        // margin allows for.
        ActivityHelper.setImmersive(requireActivity(), false)
    }

    override fun onPause() {
        super.onPause()
        statsReporter.flush()
    }

    override fun onDestroy() {
        super.onDestroy()
        statsReporter.release()
    }
}
