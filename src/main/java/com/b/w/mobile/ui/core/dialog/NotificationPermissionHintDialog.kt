/*
 * Shows a hint at the top centre of the screen, with one key phrase in its text set in bold.
 * newInstance stores the content and the key in the arguments bundle, and initViews reads them
 * back to build the styled text. The size overrides make the dialog nearly as wide as the screen,
 * with a fixed height taken from resources.
 */
package com.b.w.mobile.ui.core.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogNotificaitionPermissionHintBinding
import app.ad.report.StringLookup as StringDecoder
import app.util.AppUtils as ScreenUtils
import app.util.ViewUtils

class NotificationPermissionHintDialog : BaseDialog<DialogNotificaitionPermissionHintBinding>() {

    companion object {
        fun newInstance(hintContent: String, hintKey: String): NotificationPermissionHintDialog =
            NotificationPermissionHintDialog().apply {
                this.arguments = Bundle().apply {
                    putString(NOTIFICATION_HINT_CONTENT, hintContent)
                    putString(NOTIFICATION_HINT_KEY, hintKey)
                }
            }

        private val NOTIFICATION_HINT_CONTENT: String
            get() = StringDecoder.decode("", "")
        private val NOTIFICATION_HINT_KEY: String
            get() = StringDecoder.decode("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogNotificaitionPermissionHintBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // If the key is missing, the content is shown without bold. If the content is missing,
        // tvContent keeps the text the layout gave it.
        val hintKey = arguments?.getString(NOTIFICATION_HINT_KEY)
        arguments?.getString(NOTIFICATION_HINT_CONTENT)?.let { content ->
            val spannable = SpannableString(content)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // takeIf passes the key on only when the content contains it, so indexOf never returns
            // -1 here. Only the first match is bolded: for content "Allow notifications now" and
            // key "notifications", the span runs from 6 to 19.
            hintKey?.takeIf(content::contains)?.let {
                // Bolds the key where it stands in the content
                spannable.setSpan(
                    styleSpan,
                    content.indexOf(it),
                    content.indexOf(it) + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvContent.text = spannable
        }
    }

    override fun getGravity() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    /**
     * Screen width minus 70sp converted to pixels, truncated to Int, which leaves a margin split
     * across the two sides.
     */
    override fun getWidth() =
        ((ScreenUtils.getScreenWidth(requireContext()) - ViewUtils.spToPx(70f, requireContext())).toInt())

    override fun getHeight() =
        (resources.getDimension(R.dimen.hint_dialog_height)).toInt()

    override fun getDimAmount() = 0f
}
