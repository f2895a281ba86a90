/*
 * Shows a wrap-width loading dialog of fixed height with a hint text, cancelable by default but
 * never by touching outside. The hint falls back to a string resource when set to empty, and the
 * setter defers the text view update until the fragment is resumed, while initViews writes the
 * current hint during setup.
 */
package com.b.w.mobile.ui.core.dialog.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.util.AppContext as AppContextProvider
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogLoadingBinding

class LoadingDialog(private val cancelable: Boolean = true) : BaseDialog<DialogLoadingBinding>() {
    override fun getDialogTag(): String = StringLookup.lookup("", "")

    /**
     * Read at construction, so the app context provider must already hold a context or the !!
     * throws.
     */
    private val defaultHintText = AppContextProvider.context!!.getString(R.string.loading_hint)

    var hintText: String = defaultHintText
        set(value) {
            field = value.ifEmpty {
                defaultHintText
            }
            // Deferring keeps the write off the binding until views exist; for example, setting ""
            // before show stores the default and shows it once resumed.
            lifecycleScope.launchWhenResumed {
                getBinding().textView.text = field
            }
        }


    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getHeight(): Int = resources.getDimension(R.dimen.loading_dialog_height).toInt()
    override fun getDimAmount(): Float = 0.0f
    override fun isAnalyticsEnabled(): Boolean = false

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
        getBinding().textView.text = hintText
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLoadingBinding = DialogLoadingBinding.inflate(requireContext().getSystemService(StringLookup.lookup("", "")) as LayoutInflater, container, false)


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
