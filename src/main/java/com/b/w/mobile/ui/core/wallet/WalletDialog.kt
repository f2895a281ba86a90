/*
 * Shows the wallet: coin and cash balances, a list of withdraw items, and buttons for a reward ad,
 * explanation, records and closing. initViews reads the arguments, applies the parsed wallet
 * config to the view model and preloads ad slot 1030. It then either shows the guide overlay,
 * whose dismissal starts the reward button pulse, or starts the pulse at once. The reward button
 * loads slot 2000 and shows it with AdCallback. Tapping an item starts an eligibility check whose
 * results return through onWithdrawError, where SUCCESS may show the preloaded 1030 ad before
 * onWithdrawResult.
 */
package com.b.w.mobile.ui.core.wallet

import app.util.roundFloat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as LoadCallback
import app.text.Notifier.sendMessage as sendDiagnosticsMessage
import app.util.ToastUtils
import app.wallet.AdCounter
import app.wallet.WalletItemCallback
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCallback
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawJsonUtils
import sound.SoundPlayer
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.databinding.DialogWalletBinding
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletDialog : BaseDialog<DialogWalletBinding>(), View.OnClickListener, WalletItemCallback,
    WithdrawErrorCallback {
    /**
     * Set from the arguments in initViews; it chooses between the guide and the immediate pulse.
     */
    var guideEnabled = false

    val viewModel by viewModels<WalletViewModel>()

    /**
     * Lazy, so requireContext runs on first use in initViews, when the dialog is attached.
     */
    val adapter: WalletListAdapter by lazy { WalletListAdapter(requireContext(), this) }

    override fun getDialogTag(): String = StringLookup.lookup("", "")

    override fun initViews() {
        // Missing arguments or a missing key both give false.
        guideEnabled = arguments?.getBoolean(StringLookup.lookup("", ""), false) ?: false
        // A null parse result skips applyConfig and leaves the view model's config unchanged.
        WithdrawJsonUtils.parseWallet(arguments?.getString(StringLookup.lookup("", "")))?.let {
            viewModel.applyConfig(it)
        }
        // Preloading here lets the SUCCESS branch of onWithdrawError find slot 1030 with
        // hasPreLoadedAdNoSize.
        AdManager.getInstance().preloadAd(1030)
        // With the guide, the pulse waits for the guide's onDismiss, so the two never run
        // together.
        if (guideEnabled) {
            showGuide()
        } else {
            startPulse()
        }

        binding.explainButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.rewardButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt())
        )

        // launchWhenCreated suspends collection while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect { value ->
                binding.coinText.text = "$value"
                // Cash is the coin value divided by 10000 and passed to roundFloat(2); for
                // example, 12345 coins become 1.2345 before rounding.
                binding.cashText.text =
                    getString(R.string.wallet_cash_format, (value / 10000f).roundFloat(2).toString())
            }
        }
        lifecycleScope.launchWhenCreated {
            // Each emission of the item list is handed to a DialogItemsCollector that holds this
            // dialog.
            viewModel.walletItems.collect(DialogItemsCollector(this@WalletDialog))
        }
    }

    /**
     * Highlights the reward button behind a dimmed overlay of alpha 150, with a corner of 20 and
     * padding of 10.
     */
    fun showGuide() {
        GuideBuilder()
            .setTargetView(binding.rewardButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    startPulse()
                }
            })
            .addComponent(GuideViewFactory())
            .createGuide()
            .show(requireActivity())
    }

    /**
     * Scales the reward button through 1.0, 0.8, 1.0, 0.8 and 1.0 over 1500 ms with a linear
     * interpolator, so each of the four steps takes 375 ms. With the 500 ms pause, a full cycle
     * takes 2000 ms.
     */
    fun startPulse() {
        val scaleXAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f)
        scaleXAnimator.duration = 1500
        scaleXAnimator.interpolator = LinearInterpolator()
        scaleXAnimator.addUpdateListener {
            applyPulseScale(scaleXAnimator, it)
        }
        scaleXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Restart the pulse after a short pause, so it keeps repeating.
            override fun onAnimationEnd(animation: Animator) {
                // lifecycleScope is cancelled when the lifecycle is destroyed, which stops the
                // repeat loop with the dialog.
                lifecycleScope.launch {
                    delay(500)
                    scaleXAnimator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleXAnimator.start()
    }

    /**
     * The same animated value goes to both axes, so the button scales evenly about its pivot.
     */
    fun applyPulseScale(scaleAnimator: ValueAnimator, animator: ValueAnimator) {
        binding.rewardButton.scaleX = scaleAnimator.animatedValue as Float
        binding.rewardButton.scaleY = scaleAnimator.animatedValue as Float
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWalletBinding =
        DialogWalletBinding.inflate(inflater, container, false)

    override fun onClick(v: View?) {
        // Each branch matches the clicked view against a binding view; any other view does
        // nothing.
        when (v) {
            binding.closeButton -> dismissAllowingStateLoss()
            binding.explainButton -> {
                val dialog = WalletExplainDialog()
                dialog.show(childFragmentManager, StringLookup.lookup("", ""))
            }

            binding.recordButton -> {
                startActivity(Intent(requireContext(), WithdrawRecordActivity::class.java))
            }

            binding.rewardButton -> {
                // The hint appears before loading, and both load outcomes call callActivityHide to
                // end it.
                showHintText(StringLookup.lookup("", ""))
                // Slot 2000 loads within lifecycleScope. On load the ad is shown in adContainer,
                // and AdCallback then handles reporting and the reward.
                AdManager.getInstance().loadAd(2000, scope = lifecycleScope, callback = object : LoadCallback {
                    override fun onAdLoaded(ad: Ad) {
                        callActivityHide()
                        ad.show(requireActivity(), binding.adContainer, AdCallback(this@WalletDialog))
                    }

                    override fun onTimeout() {
                        callActivityHide()
                        sendDiagnosticsMessage("", "", ToastUtils)
                    }
                })
            }
        }
    }

    override fun onWalletItem(walletItemData: WalletItemData?) {
        // A null item is ignored. Because this dialog is passed as the callback, every result of
        // the check arrives in onWithdrawError.
        walletItemData?.let { viewModel.checkWithdrawEligibility(it, this) }
    }

    /**
     * Every outcome of the eligibility check arrives here, including START_WITHDRAW and SUCCESS,
     * and each branch except START_WITHDRAW calls callActivityHide.
     */
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, walletItem: WalletItemData) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                showHintText(StringLookup.lookup("", ""))
            }

            WithdrawErrorCode.SUCCESS -> {
                // The ad is shown only when the slot 1030 ad from initViews is preloaded.
                // WithdrawAdCallback then finishes through onWithdrawResult, and a timeout or no
                // preloaded ad goes straight to onWithdrawResult.
                if (AdManager.getInstance().hasPreLoadedAdNoSize(1030, 0, 0)) {
                    AdManager.getInstance().loadAd(1030, callback = object : LoadCallback {
                        override fun onAdLoaded(ad: Ad) {
                            callActivityHide()
                            ad.show(requireActivity(), binding.adContainer, WithdrawAdCallback(this@WalletDialog, walletItem))
                        }

                        override fun onTimeout() {
                            onWithdrawResult(walletItem.additional?.flag)
                        }
                    })
                } else onWithdrawResult(walletItem.additional?.flag)
            }

            WithdrawErrorCode.FAILED -> {
                callActivityHide()
                sendDiagnosticsMessage("", "", ToastUtils)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                callActivityHide()
                sendDiagnosticsMessage("", "", ToastUtils)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                callActivityHide()
                // The number shown is needViewCount, or 0 if absent, minus the ads counted by
                // AdCounter; for example, 5 needed and 3 watched shows 2.
                ToastUtils.show(StringLookup.lookup("", "") + ((walletItem.additional?.needViewCount ?: 0) - AdCounter.getAdCount()) + StringLookup.lookup("", ""))
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                callActivityHide()
                // Same pattern for login days; for example, 7 needed and 4 logged gives 3.
                ToastUtils.show(
                    StringLookup.lookup("", "") + ((walletItem.additional?.needLoginDays
                        ?: 0) - viewModel.loginDays.value) + StringLookup.lookup("", "")
                )
            }
        }
    }

    /**
     * Reached from both SUCCESS paths, directly or after the withdraw ad. It plays the success
     * sound and passes the possibly null flag to the adapter.
     */
    fun onWithdrawResult(flag: String?) {
        callActivityHide()
        sendDiagnosticsMessage("", "", ToastUtils)
        SoundPlayer.play(R.raw.withdraw_success)
        adapter.clearFlagAndGetNext(flag)
    }
}
