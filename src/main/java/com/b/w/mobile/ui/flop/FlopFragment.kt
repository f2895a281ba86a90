/*
 * Shows a grid of nine face-down cards plus two ad areas, and lets the user spend attempts to flip
 * cards through a reward dialog. A card tap from the adapter reaches onIndexSelected, which spends
 * an attempt from the view model and opens the dialog. Only if the reward fires before the dialog
 * is dismissed does selectNextItem flip the following card. The switch and the count text mirror
 * the view model's enabled and remainingAttempts flows, and the switch writes back through
 * setEnabled. Because selectNextItem reads the switch state, the auto-flip chain only continues
 * while the switch is on.
 */
package com.b.w.mobile.ui.flop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import ad.banner.DialogShow as BannerDialogHelper
import app.config.ActivityHandler
import app.config.ActivityTracker
import app.text.Notifier
import app.flip.FlopAnimStatus.FLOP
import app.flip.FlopAnimStatus.STILLNESS
import app.flip.FlipState
import app.flip.OnIndexSelectedListener
import E8bbbbbE773.RewardListener
import app.ad.report.StringLookup
import app.util.ToastUtils
import app.util.hide
import app.util.setVisible
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.flop.databinding.FragmentFlopBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlopFragment :
    BaseFragment<FragmentFlopBinding>(),
    OnIndexSelectedListener {

    private val viewModel by viewModels<FlopFragmentViewModel>()
    /**
     * Lazy because requireContext needs an attached fragment; passing this makes the fragment the
     * adapter's OnIndexSelectedListener, so taps come back to onIndexSelected.
     */
    private val flopAdapter: FlopAdapter by lazy {
        FlopAdapter(
            requireContext(),
            this,
        )
    }

    override fun getPageName(): String = StringLookup.lookup("", "")

    override fun onIndexSelected(index: Int) {
        // Only an exact zero shows the notice instead; any other count proceeds.
        if (viewModel.remainingAttempts.value != 0) {
            lifecycleScope.launchWhenResumed {
                // The attempt is spent before the dialog appears, so it is used up even if the
                // dialog closes without a reward.
                viewModel.decrementRemaining()
                val flopAdsDialog = createRewardDialog(StringLookup.lookup("", ""))
                // Set once the reward was granted; only then the next card is flipped
                var flopped: Boolean = false
                flopAdsDialog.setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        flopped = true
                    }
                })
                flopAdsDialog.setOnDismissListener(object : ActivityHandler {
                    override fun attachToActivity(activity: FragmentActivity) {
                        if (flopped) {
                            // launchWhenResumed holds the 700 ms wait and the flip until the
                            // fragment is resumed again after the dialog.
                            lifecycleScope.launchWhenResumed {
                                delay(700)
                                selectNextItem(index)
                            }
                        }
                    }
                })
                BannerDialogHelper.showDialog("", "",
                    childFragmentManager, "", "", flopAdsDialog, childFragmentManager)
            }
        } else {
            Notifier.sendMessage("", "",
                ToastUtils.instance)
        }
    }

    override fun initView() {
        AdManager.instance.apply {
            // Slot 1020 is loaded only when the manager reports it available, and shown and marked
            // only while a current activity is tracked; a timeout leaves adContainer empty.
            if (hasSlotAdSized(1020, 0, 0)) {
                loadAd(1020, callback = object : AdLoadCallback {
                    override fun onAdLoaded(ad: Ad) {
                        if (ActivityTracker.instance.currentActivity != null) {
                            ad.show(requireActivity(), binding.adContainer, null)
                            AdManager.instance.markAdShown(1020)
                        }
                    }

                    override fun onTimeout() {
                    }
                }, scope = lifecycleScope)
            }
        }

        binding.recycler.apply {
            adapter = flopAdapter
            val spacing = this@FlopFragment.resources.getDimension(R.dimen.grid_spacing).toInt()
            addItemDecoration(
                SpacingItemDecoration(
                    3,
                    spacing,
                    spacing,
                    false
                )
            )
        }
        // Nine still, unflipped cards; selectNextItem resets to the same list, so a change to the
        // card count must be made in both places.
        flopAdapter.setItems(
            listOf(
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS),
                FlipState(false, STILLNESS)
            ), true
        )
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With the animator removed, notifyItemChanged redraws a card at once instead of
        // cross-fading, leaving the flip visuals to the adapter's FLOP status.
        binding.recycler.itemAnimator = null
            // Starts the adapter 100 ms after the items are set rather than in the same pass.
            lifecycleScope.launch {
                    delay(100)
                    flopAdapter.start()
            }

        lifecycleScope.launchWhenResumed {
            // Setting isChecked here fires the listener registered below only when the value
            // changes, which calls setEnabled with the value just received.
            viewModel.enabled.collect {
                binding.flopSwitch.isChecked = it
            }
        }
        // Collected from the created state, so the count updates even while the fragment is not
        // resumed.
        lifecycleScope.launchWhenCreated {
            viewModel.remainingAttempts.collect {
                binding.countText.text = it.toString()
            }
        }
        binding.flopSwitch.setOnCheckedChangeListener { _,isChecked -> viewModel.setEnabled(isChecked) }

        // Banner slot 1040: the frame becomes visible on load and is hidden again on an ad error
        // or after reportAdEvent passes the ids to validateRequest; a timeout leaves it as it was.
        AdManager.instance.loadBanner(1040, resources.getDimension(R.dimen.banner_ad_width).toInt(), 0, object : AdLoadCallback {
            override fun onAdLoaded(ad: Ad) {
                binding.adFrame.setVisible()
                ad.show(requireActivity(), binding.adFrame, object : AdEventListener {
                    override fun onAdError(error: AdError) {
                        binding.adFrame.hide()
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
                        with(binding.adFrame) {
                            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                            this.hide()
                        }

                    }

                    override fun onAdImpression() {
                    }

                    override fun onAdClicked() {
                    }
                })
            }

            override fun onTimeout() {

            }
        }, lifecycleScope)
    }

    // Flips the card after the given one while auto-flip is on; starts over once all are flipped
    fun selectNextItem(index: Int) {
        if (!binding.flopSwitch.isChecked) return

        // While any card is still unflipped, mark the next position FLOP and redraw only that row.
        // Example: index 8 with nine items gives target 9, which wraps to 0.
        if (!flopAdapter.items.all { it.flopped }) {
            var target = index + 1
            if (target == flopAdapter.items.size) {
                target = 0
            }
            flopAdapter.items[target].flopAnimStatus = FLOP
            flopAdapter.notifyItemChanged(target)
        } else {
            // Every card is flopped, so the grid starts over with nine fresh cards.
            flopAdapter.setItems(
                listOf(
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS),
                    FlipState(false, STILLNESS)
                ), true
            )
        }
    }

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFlopBinding =
        FragmentFlopBinding.inflate(inflater, container, false)
}
