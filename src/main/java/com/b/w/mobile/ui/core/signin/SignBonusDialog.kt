/*
 * Shows a sign-in reward as a percentage while a view spins, then after three seconds replaces
 * itself with SignProgressDialog. The reward comes in through the fragment arguments and is read
 * in onCreate. initViews formats it, starts the spin and posts a Coin event on the
 * application-scoped FlowBusCore.
 */
package com.b.w.mobile.ui.core.signin

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.util.formatPercentInt
import app.wallet.Coin
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogSigBonusBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignBonusDialog : BaseDialog<DialogSigBonusBinding>() {

    /**
     * Stays -1 when the dialog is built without arguments, as newInstance does.
     */
    @JvmField
    var reward: Int = -1

    override fun initViews() {
        val percentText = reward.formatPercentInt()
        // The percent text plus a looked-up suffix; buildRewardText enlarges every character
        // except the last.
        binding.rewardText.text = buildRewardText(percentText + StringLookup.decode("", ""))
        startRotationAnimation()

        // After the spin finishes, replace this dialog with the progress dialog.
        lifecycleScope.launch {
            // Matches one 3000 ms animator pass, so the swap happens as the first 1080-degree spin
            // ends.
            delay(3000)
            // Using the state-loss variant means the dismiss does not throw if state was saved
            // during the delay.
            dismissAllowingStateLoss()
            SignProgressDialog().show(parentFragmentManager, StringLookup.decode("", ""))
        }

        val coin = Coin(0)
        val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
        val name = Coin::class.java.name
        // Sends a Coin built from 0 to FlowBusCore listeners, keyed by the Coin class's fully
        // qualified name.
        core.postEvent(name, coin, 0L)
    }

    fun startRotationAnimation() {
        // Each pass makes three full turns, and repeatCount 1 with RESTART plays the pass twice.
        val animator = ValueAnimator.ofFloat(0f, 1080f).apply {
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1
            addUpdateListener {
                binding.rotateView.rotation = it.animatedValue as Float
            }
        }
        animator.start()
    }

    // Enlarges everything except the last character of the text.
    fun buildRewardText(text: String): SpannableString {
        // The end index is exclusive, so a text of length 4 gets 28 dp on indices 0 to 2; the true
        // argument makes the size dip.
        return SpannableString(text).apply {
            setSpan(
                AbsoluteSizeSpan(
                    28,
                    true
                ),
                0, text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the -1 default only when arguments exist; if the key is missing, getInt returns
        // 0.
        arguments?.let {
            reward = it.getInt(ARG_REWARD)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.rotateView.animate().cancel()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSigBonusBinding {
        return DialogSigBonusBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    companion object {
        @JvmField
        val ARG_REWARD: String = StringLookup.decode("", "")

        @JvmStatic
        fun newInstance(): SignBonusDialog {
            return SignBonusDialog()
        }

        @JvmStatic
        fun newInstanceWithReward(reward: Int): SignBonusDialog {
            // Keeping the reward in the arguments lets it survive recreation, and onCreate reads
            // it back.
            return SignBonusDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REWARD, reward)
                }
            }
        }
    }

}
