package com.b.w.mobile.ui.core.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.databinding.DialogPermissionHintBinding
import app.ad.report.StringLookup as StringDecoder
import app.util.AppUtils as ScreenUtils
import app.util.ViewUtils

/**
 * A dialog displayed at the top of the screen to provide permission-related information.
 */
class PermissionHintDialog : BaseDialog<DialogPermissionHintBinding>() {

    companion object {
        /**
         * Factory method to create a new instance of [PermissionHintDialog].
         *
         * @param hintTitle The title to display.
         * @param hintContent The main content to display.
         * @return A new instance of [PermissionHintDialog].
         */
        fun newInstance(hintTitle: String, hintContent: String) = PermissionHintDialog().apply {
            arguments = Bundle().apply {
                putString(PERMISSION_HINT_TITLE, hintTitle)
                putString(PERMISSION_HINT_CONTENT, hintContent)
            }
        }

        // Keys for passing the hint title and content as arguments
        private val PERMISSION_HINT_TITLE: String
            get() = StringDecoder.decode("", "")
        private val PERMISSION_HINT_CONTENT: String
            get() = StringDecoder.decode("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = DialogPermissionHintBinding.inflate(inflater, container, false)

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        arguments?.getString(PERMISSION_HINT_TITLE)?.let { title ->
            binding.tvTitle.text = title
        }
        arguments?.getString(PERMISSION_HINT_CONTENT)?.let { content ->
            binding.tvContent.text = content
        }
    }

    override fun getGravity() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override fun getWidth() =
        ((ScreenUtils.getScreenWidth(requireContext()) - ViewUtils.spToPx(70f, requireContext())).toInt())

    override fun getDimAmount() = 0f
}
