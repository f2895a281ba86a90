/*
 * Shows a dialog that cannot be cancelled, with two coloured links in its text and a checkbox that
 * must be ticked before agreeing counts. initViews parses both link colours from strings, places
 * each span over six characters from where its phrase is found, and wires the buttons. onClick
 * either passes the choice to the base dialog's handlers and dismisses, or, when agreeing without
 * the box ticked, shows a message and stays open.
 */
package neo.android.ctscroge.tjb.main

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.text.Notifier
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.DialogAgreementBinding
import neo.android.ctscroge.tjb.launch.BaseAgreementDialog
import Eff8410Efff.ColorClickableSpan
import app.ad.report.StringLookup
import app.util.ToastUtils

class AgreementDialog : BaseAgreementDialog<DialogAgreementBinding>(), View.OnClickListener {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAgreementBinding {
        return DialogAgreementBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initViews() {
        isCanceledOnTouchOutside = false
        // Both flags off, so only the buttons in onClick can close this dialog.
        isCancelable = false
        binding.btnAgree.setOnClickListener(this)
        binding.btnRefuse.setOnClickListener(this)
        val ss = SpannableString(getString(R.string.agreement_content))
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise as a
        // colour, so the decoded value must be in a form such as #RRGGBB.
        val userAgreement: ColorClickableSpan = object : ColorClickableSpan(
            Color.parseColor(StringLookup.decode(
                "",
                "",
            )),
        ) {
            override fun onClick(widget: View) {
                openUserAgreement()
            }
        }
        val privacy: ColorClickableSpan = object : ColorClickableSpan(
            Color.parseColor(StringLookup.decode(
                "",
                "",
            ))
        ) {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
        }

        // The end index is the start index plus a fixed 6 rather than the phrase's own length. For
        // example, a phrase found at index 20 yields a link over characters 20 to 25.
        ss.setSpan(
            userAgreement,
            ss.indexOf(StringLookup.decode(
                "",
                "",
            )),
            ss.indexOf(StringLookup.decode(
                "",
                "",
            )) + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            privacy,
            ss.indexOf(StringLookup.decode(
                "",
                "",
            )),
            ss.indexOf(StringLookup.decode(
                "",
                "",
            )) + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the spans would be drawn but would not respond to taps. The
        // transparent highlight hides the tap background.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.text = ss
    }

    override fun getWidth(): Int {
        return resources.getDimension(2131100065).toInt()
    }

    override fun getHeight(): Int {
        // Only the width comes from a resource. The height follows the content.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onClick(v: View?) {
        if (v == binding.btnAgree) {
            // Agreeing counts only when the checkbox is ticked. Otherwise a message goes out
            // through Notifier with the ToastUtils instance, and the dialog and button stay active
            // so the user can tick the box and try again.
            if (binding.cbAgree.isChecked) {
                v.isClickable = false
                onAgreeClicked()
                dismissAllowingStateLoss()
            } else {
                Notifier.sendMessage(
                    "",
                    "",
                    ToastUtils.instance
                )
            }
        } else if (v == binding.btnRefuse) {
            // Refusing needs no checkbox: it disables the button, runs the refuse handler and
            // dismisses.
            v.isClickable = false
            onRefuseClicked()
            dismissAllowingStateLoss()
        }
    }
}
