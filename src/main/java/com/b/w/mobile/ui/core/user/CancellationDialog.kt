/*
 * Shows a bottom-anchored confirmation dialog for deleting the account, with a tappable link
 * inside its description text. One button closes the dialog, and the other passes the choice to
 * the listener given at construction.
 */
package com.b.w.mobile.ui.core.user

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogCancellationBinding
import com.b.w.mobile.ui.core.web.WebActivity
import helper.ActivityHelper
import common.DeleteAccountCallback as CancellationListener
import Eff8410Efff.ColorClickableSpan

/**
 * <p>
 * Cancellate/注销
 */
class CancellationDialog(private val listener: CancellationListener) :
    BaseDialog<DialogCancellationBinding>(), View.OnClickListener {
    override fun initViews() {
        ActivityHelper.setLightStatusBar(requireActivity(), false)
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        val description = getString(R.string.All141llAl7)
        // The clickable span runs from just after the first marker to just before the second, and
        // the +1 skips the opening marker itself. Both markers must be present and in order, or
        // setSpan receives an invalid range.
        val ss = SpannableString(description)
        val color = Color.parseColor(StringLookup.decode("", ""))
        ss.setSpan(object : ColorClickableSpan(color) {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), StringLookup.decode("", ""))
            }
        }, ss.indexOf(StringLookup.decode("", "")) + 1, ss.indexOf(StringLookup.decode("", "")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps never reach the span's onClick. The transparent
        // highlight hides the press tint.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.highlightColor = Color.TRANSPARENT
        binding.agreementText.text = ss
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCancellationBinding {
        return DialogCancellationBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.AnAnnn975n -> {
                // Allowing state loss keeps this from throwing if the host's state was already
                // saved.
                dismissAllowingStateLoss()
            }

            R.id.AmAm9764mmm -> {
                // The dialog stays open here, and closing it is left to the listener.
                listener.onDeleteAccount()
            }
        }
    }
}
