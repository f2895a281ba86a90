/*
 * Dialog showing a coin count and a rate tier, both read from its arguments. show() stores the
 * tier name and coins in a Bundle, installs onClose as the dismiss listener through an
 * ActivityHandler, and shows the dialog under TAG. The OK button dismisses it.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.config.ActivityHandler
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogRandomRateBinding

/**
 * The New wallet page's coin update after a withdraw-wait round (bus TaskRewardParams): the coins won and the
 * rate tier drawn for them; closing it runs the caller's action.
 */
class RandomRateDialog : BaseDialog<DialogRandomRateBinding>() {

    /** The rate tiers the page draws from. */
    enum class RP(val rate: Float) { RP_09(0.9f), RP_01(0.1f), RP_005(0.05f) }

    override fun getDialogTag(): String = TAG

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRandomRateBinding =
        DialogRandomRateBinding.inflate(inflater, container, false)

    override fun initViews() {
        // A missing tier falls back to RP_01 (0.1). valueOf throws IllegalArgumentException for a
        // name that matches no tier.
        val rp = RP.valueOf(arguments?.getString(KEY_RP) ?: RP.RP_01.name)
        // getInt returns 0 for a missing key, and the ?: 0 covers null arguments.
        binding.coinText.text = getString(R.string.coinWithCount, arguments?.getInt(KEY_COIN) ?: 0)
        binding.rateText.text = getString(R.string.wu_random_rate, rp.rate.toString())
        binding.okButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val TAG = "random_rate"
        private const val KEY_RP = "rp"
        private const val KEY_COIN = "coin"

        fun show(fragmentManager: FragmentManager, rp: RP, coin: Int, onClose: () -> Unit) {
            val dialog = RandomRateDialog()
            dialog.arguments = bundleOf(KEY_RP to rp.name, KEY_COIN to coin)
            dialog.dismissListener = object : ActivityHandler {
                // onClose runs as the listener's attachToActivity, and the FragmentActivity passed
                // in is ignored.
                override fun attachToActivity(activity: FragmentActivity) = onClose()
            }
            dialog.show(fragmentManager, TAG)
        }
    }
}
