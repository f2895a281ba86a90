/*
 * Shows a full-screen coin reward dialog that cannot be cancelled. It reads the coin amount from
 * its arguments and plays an entrance animation. After a short delay it counts the amount up on
 * screen and shows the user's total gold. It also loads an ad into a container. Closing plays a
 * shrink animation before the real dismissal, and every dismissal posts a Coin event on an
 * application-scope bus so listeners receive the awarded amount.
 */
package com.b.w.mobile.ui.core.dialog

import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import app.wallet.Coin as CoinReward
import app.util.ViewUtils
import app.util.roundDouble
import helper.setFullScreen
import Eddd844Ed9d.UserSession
import Eff8410Efff.FormattedUpdateListener

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogWalletNormalRewardBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletNormalRewardDialog : BaseDialog<DialogWalletNormalRewardBinding>() {

    companion object RewardDialogFactory {
        /**
         * Stores the amount in the arguments bundle so it survives fragment recreation; initViews
         * reads it back under the same looked-up key.
         */
        fun newInstance(coinNum: Int): WalletNormalRewardDialog {
            val dialog = WalletNormalRewardDialog()
            val bundle = Bundle()
            bundle.putInt(
                StringLookup
                    .lookup("", ""),
                coinNum)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Zero until initViews runs, and stays zero when arguments or the key are missing; onDismiss
     * posts this value.
     */
    private var coinNum = 0

    override fun getDialogTag(): String {
        return StringLookup
            .lookup("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * -1 matches ViewGroup.LayoutParams.MATCH_PARENT, so height and width fill the window.
     */
    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun initViews() {
        coinNum =
            arguments?.getInt(StringLookup
                .lookup("", "")) ?: 0

        // Both flags off mean neither an outside tap nor the back key closes it, so the close
        // button is the only way out.
        isCanceledOnTouchOutside = false
        isCancelable = false

        // The icon pops from 0.8 scale to an overshoot of 1.1, then settles at 1.0 over 500 ms.
        ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.rewardIcon.scaleX = value
                binding.rewardIcon.scaleY = value
            }
            setDuration(500)
            start()
        }

        // Rotates the spin view through the looked-up property to 360 every 3.5 s; the linear
        // interpolator and restart make each loop turn at constant speed without a visible seam.
        ObjectAnimator.ofFloat(binding.spinView,
            StringLookup
                .lookup("", ""),
            360f
        ).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

        // The delay runs in the lifecycle scope, so the close button and the counter wait 250 ms
        // after the entrance starts.
        lifecycleScope.launch {
            delay(250)

            ViewUtils.setVisible(binding.closeButton)

            // Counts the reward text up from zero to the coin amount
            val coinNumText: AppCompatTextView = binding.coinNumText
            // Typed as Number only for the Float check below; coinNum is an Int, so the non-Float
            // branch is taken.
            val number: Number = coinNum
            // For a reward of 500, the text accelerates from 0 up to 500 over 700 ms.
            val animator = ValueAnimator.ofFloat(0f, number.toFloat()).setDuration(700)
            val format = StringLookup
                .lookup("", "") + StringLookup
                .lookup(if (number is Float) "" else "", "") + 'f'
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(FormattedUpdateListener(coinNumText, format))
            animator.start()

            // totalGold is null when there is no user info; the converted figure then falls back
            // to 0.
            val info = UserSession.getUserInfo()
            val totalGold = info?.run {
                taskGold + cbGold
            }

            // With taskGold 3000 and cbGold 12345, the total is 15345, and 15345 / 10000 = 1.5345
            // is passed through roundDouble(2).
            binding.hintText.text = getString(R.string.C8uuCu534uu,
                totalGold.toString(),
                (totalGold ?: 0).toDouble().div(10000).roundDouble(2).toString())
        }

        // Routes through the overridden dismissAllowingStateLoss so the exit animation plays
        // first.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Requests slot 1040 with a width taken from a dimension resource; onTimeout does nothing,
        // so the container is left as it is.
        AdManager.getInstanceLazy().loadAd(1040,
            resources.getDimension(R.dimen.E7h931hhhhE)
                .toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    // The container is shown only once an ad loads; an error hides it again.
                    ViewUtils.setVisible(binding.adContainer)
                    adFlyweight.show(requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdError(adError: AdError) {
                                ViewUtils.setGone(binding.adContainer)
                            }

                            override fun onAdImpression() {

                            }

                            override fun onAdClicked() {

                            }

                            override fun reportAdEvent(uuid: String,
                                                       slotId: Int,
                                                       platformId: Int,
                                                       adId: String,
                                                       price: Long,
                                                       adActivityTime: Long,
                                                       requestId: String) {
                                // Only uuid, adId and requestId are forwarded; the container is
                                // then hidden.
                                validateRequest(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId)
                                ViewUtils.setGone(binding.adContainer)
                            }

                        })
                }

                override fun onTimeout() {
                }

            },
            lifecycleScope)
    }

    /**
     * Hiding the close button first stops a second click from starting another shrink during the
     * 300 ms animation.
     */
    override fun dismissAllowingStateLoss() {

        ViewUtils.setGone(binding.closeButton)

        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.rewardIcon.scaleX = value
                binding.rewardIcon.scaleY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The qualified super call performs the actual dismissal without re-entering
                    // this override, which would restart the animation.
                    super@WalletNormalRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }


            })
            setDuration(300)
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, with the Coin class name as the event key and the amount set in
        // initViews.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).postEvent(
            CoinReward::class.java.name,
            CoinReward(coinNum),
            0L
        )
    }


    override fun createBinding(inflater: LayoutInflater,
                               container: ViewGroup?): DialogWalletNormalRewardBinding {
        // Not attached to the container here; the dialog machinery adds the view itself.
        return DialogWalletNormalRewardBinding.inflate(inflater,
            container,
            false)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is reapplied on each resume, for example after returning from another
        // activity.
        requireActivity().setFullScreen(true)
    }
}
