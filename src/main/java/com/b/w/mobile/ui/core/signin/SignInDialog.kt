/*
 * Shows a daily sign-in dialog with a four-column grid of days, a banner ad and a button that
 * grants the next sign-in day after a rewarded ad. initViews builds the grid, sets the button from
 * the stored sign-in state, subscribes to task reward events on the flow bus and starts the banner
 * request. A tap goes through watchAd and showRewardedAd. When the rewarded ad reports an event or
 * the request times out, claimDay runs, but only while the dialog is still alive. A matching
 * reward event from the bus shows a notice, closes this dialog after two seconds and opens
 * SignBonusDialog with the reward amount.
 */
package com.b.w.mobile.ui.core.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.error.AdError as AdErrors
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.tasks.AdRecord
import app.util.AppUtils
import app.util.ViewUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogSignBinding
import userdata.SignInState
import app.text.Notifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignInDialog : BaseDialog<DialogSignBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = SignInDialog()
    }

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun initViews() {
        dialog?.window?.setType(98)
        // Every position spans one of the four columns, so the days fill rows of four with no wide
        // cells.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.closeButton.setOnClickListener { dismiss() }

        // The branch uses the cached signInEnabled value: with a recorded date the button shows
        // the signed icon and has no click listener, otherwise it shows the watch-ad icon.
        if (isAdEnabled()) {
            binding.watchAdButton.setImageResource(R.drawable.ic_sign_in_signed)
            binding.watchAdButton.setOnClickListener(null)
        } else {
            binding.watchAdButton.setImageResource(R.drawable.ic_sign_in_watch_ad)
            // watchAd clears isClickable before requesting the ad, so this check drops repeated
            // taps while a rewarded ad is in progress.
            binding.watchAdButton.setOnClickListener { if (it.isClickable) watchAd() }
        }

        // The stored count goes to both the adapter and the label, and claimDay keeps the two in
        // step later.
        val signDays = SignInState.getSignDays()
        adapter.currentDay = signDays
        binding.dayCountText.text =
            StringLookup.decode("", "") + signDays +
                    StringLookup.decode("", "")

        // Task reward events posted on the flow bus while this dialog is started
        ApplicationScopeViewModelProvider.get(FlowBusCore::class.java)
            .observe(
                this@SignInDialog, TaskRewardParams::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, sticky = false
            ) { params: TaskRewardParams ->
                if (params.taskPosition == StringLookup.decode("", "")) {
                    Notifier.show(StringLookup.decode("", ""))
                    // The launch is tied to lifecycleScope, so if the dialog is destroyed within
                    // the 2000 ms delay, the dismiss and the bonus dialog are skipped.
                    lifecycleScope.launch {
                        delay(2000)
                        dismissAllowingStateLoss()
                        showRewardDialog(params.taskReward)
                    }
                }
            }

        // The banner is requested last, after the bus observer is registered.
        loadAd()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSignBinding {
        return DialogSignBinding.inflate(inflater, container, false)
    }

    private fun showRewardDialog(amount: Int) {
        // The dialog is shown on the parent fragment manager, so it stays visible after this
        // dialog is dismissed.
        val dialog = SignBonusDialog.newInstanceWithReward(amount)
        dialog.show(parentFragmentManager, StringLookup.decode("", ""))
    }

    private fun watchAd() {
        if (isAdEnabled()) {
            Notifier.show(StringLookup.decode("", ""))
        } else {
            // Only onAdError makes the button clickable again, so after a reward or a timeout it
            // stays disabled for the rest of this dialog's life.
            binding.watchAdButton.isClickable = false
            showRewardedAd { claimDay() }
        }
    }

    /**
     * The adapter and layout manager are lazy because requireContext needs the fragment to be
     * attached, and they are first read in initViews.
     */
    private val adapter: SignInAdapter by lazy { SignInAdapter(requireContext()) }
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }

    /**
     * This is read once per dialog instance, so a later markRecordDate in claimDay does not change
     * isAdEnabled until a new dialog is created.
     */
    private val signInEnabled: Boolean by lazy { SignInState.hasRecordedDate() }

    private fun isAdEnabled(): Boolean {
        return signInEnabled
    }

    /**
     * The dialog counts as alive only when the activity is not dead and the fragment is neither
     * being removed nor detached, and this guards every callback that touches views.
     */
    private fun isDialogAlive(): Boolean {
        if (AppUtils.isActivityDead(activity)) return false
        return !isRemoving && !isDetached
    }

    private fun loadAd() {
        AdManager
            .getInstance()
            .requestAd(
                1041,
                resources.getDimension(R.dimen.sign_in_ad_width).toInt(),
                0,
                object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: Ad) {
                        // The ad may load after the user has closed the dialog, so it is shown
                        // only while the activity and fragment are still usable.
                        if (AppUtils.isActivityDead(requireActivity())) return
                        if (isDetached || isRemoving) return
                        ViewUtils.setVisible(binding.adContainer)
                        adFlyweight.show(
                            requireActivity(),
                            binding.adContainer,
                            object : AdEventListener {
                                override fun onAdImpression() = Unit
                                // On an ad error the banner container is hidden, so no empty space
                                // is left in the layout.
                                override fun onAdError(adError: AdErrors) {
                                    ViewUtils.hide(binding.adContainer)
                                }

                                override fun onAdClicked() = Unit
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    validateRequest(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    // After its event is reported, the banner container is hidden
                                    // again.
                                    ViewUtils.hide(binding.adContainer)
                                }
                            })
                    }

                    override fun onTimeout() = Unit
                },
                lifecycleScope)
    }

    private fun showRewardedAd(onReward: () -> Unit) {
        callActivityClose()
        val adListener = object : AdEventListener {
            override fun onAdImpression() = Unit
            // On an error no reward is given, and the button is re-enabled so the user can try
            // again.
            override fun onAdError(adError: AdErrors) {
                binding.watchAdButton.isClickable = true
            }

            override fun onAdClicked() = Unit
            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                validateRequest(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )
                // The ad record is stored in TaskHub even if the dialog has gone. The day is
                // claimed only if the dialog is still alive.
                val taskRecord =
                    AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                TaskHub.record(StringLookup.decode("", ""), taskRecord)
                if (isDialogAlive()) {
                    onReward()
                }
            }
        }
        val adLoadCallback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                // Both the load path and the timeout path hide the loading state after a 300 ms
                // delay in lifecycleScope, separately from showing the ad.
                lifecycleScope.launch {
                    delay(300)
                    hideAdLoading()
                }
                if (isDialogAlive()) {
                    adFlyweight.show(
                        requireActivity(),
                        binding.rootLayout,
                        adListener
                    )
                }
            }

            // A timeout still calls onReward, so the day is claimed without an ad being shown if
            // the dialog is alive.
            override fun onTimeout() {
                lifecycleScope.launch {
                    delay(300)
                    hideAdLoading()
                }
                if (isDialogAlive()) onReward()
            }
        }
        // The request runs in lifecycleScope, so it is cancelled together with the dialog.
        AdManager.getInstance()
            .requestRewardAd(2000, callback = adLoadCallback, scope = lifecycleScope)
    }

    /**
     * claimDay reads the stored count, adds one, saves it and records today's date. For example, a
     * stored 3 becomes 4, and the adapter and label then both show 4.
     */
    private fun claimDay() {
        val updatedDays = SignInState.getSignDays() + 1
        SignInState.setSignDays(updatedDays)
        SignInState.markRecordDate()
        adapter.currentDay = updatedDays
        binding.dayCountText.text =
            StringLookup.decode("", "") + updatedDays +
                    StringLookup.decode("", "")
    }
}
