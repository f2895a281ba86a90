/*
 * Shows a dialog that cannot be cancelled, whose body text links two phrases to the user agreement
 * and the privacy policy and whose two buttons pass the user's choice to the base dialog's
 * handlers. createBinding inflates the layout. initViews builds the styled text and wires the
 * buttons. onClick turns off the tapped button, runs the matching handler and dismisses the
 * dialog.
 */
package neo.android.ctscroge.tjb.main

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.DialogAgreementArrestBinding
import neo.android.ctscroge.tjb.launch.BaseAgreementArrestDialog
import Eff8410Efff.ColorClickableSpan
import app.ad.report.StringLookup

class AgreementArrestDialog : BaseAgreementArrestDialog<DialogAgreementArrestBinding>(),
    View.OnClickListener {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAgreementArrestBinding {
        return DialogAgreementArrestBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initViews() {
        // With both flags off, neither an outside tap nor the back key closes the dialog, so it
        // closes only through onClick.
        isCanceledOnTouchOutside = false
        isCancelable = false

        val protocolContent = SpannableString(getString(R.string.agreement_arrest_content))
        val agreementText = StringLookup.decode(
            "",
            "",
        )
        // A link is added only when the text contains the phrase. It covers the first occurrence:
        // if the phrase starts at index 10 and has length 4, the span runs from 10 to 14
        // exclusive, so characters 10 to 13 become the link.
        if (protocolContent.contains(agreementText)) {
            val userAgreement: ColorClickableSpan = object : ColorClickableSpan(
                resources.getColor(R.color.agreement_link)
            ) {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }
            }
            protocolContent.setSpan(
                userAgreement,
                protocolContent.indexOf(agreementText),
                protocolContent.indexOf(agreementText) + agreementText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val policyText = StringLookup.decode(
            "",
            "",
        )
        if (protocolContent.contains(policyText)) {
            val privacyPolicy: ColorClickableSpan = object : ColorClickableSpan(
                resources.getColor(R.color.agreement_link)
            ) {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }
            }
            protocolContent.setSpan(
                privacyPolicy,
                protocolContent.indexOf(policyText),
                protocolContent.indexOf(policyText) + policyText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Clickable spans react to taps only when the TextView has LinkMovementMethod. The
        // transparent highlight hides the coloured background a tap would otherwise leave.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.text = protocolContent

        binding.btnAgree.setOnClickListener(this)
        binding.btnRefuse.setOnClickListener(this)
    }

    override fun getWidth(): Int {
        // The dimension resource is read in pixels and toInt drops the fraction.
        return resources.getDimension(2131100065).toInt()
    }

    override fun onClick(v: View?) {
        if (v == binding.btnAgree) {
            // Turning off clicks first means a quick second tap on the same button cannot run the
            // handler again while the dismissal is pending. dismissAllowingStateLoss still
            // dismisses when the host's state has already been saved.
            v.isClickable = false
            onAgreeClicked()
            dismissAllowingStateLoss()
        } else if (v == binding.btnRefuse) {
            v.isClickable = false
            onRefuseClicked()
            dismissAllowingStateLoss()
        }
    }
}
