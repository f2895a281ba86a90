/*
 * Shows the app's icon, name, version and a link, and opens agreement, privacy and link pages
 * through WebActivity. initView fills the views from the view model and wires the listeners.
 * onClick handles the two buttons. Taps on the icon are counted in clickCount, and one more tap
 * after the count passes 7 shows a dialog with diagnostic text that can be copied to the
 * clipboard. logDeviceInfo builds the same text and writes it to the debug log.
 */
package com.b.w.mobile.ui.core.about

import app.ad.report.StringLookup
import app.storage.LocalStore
import RenreLia.TimingReporter
import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ActivityAboutBinding
import com.b.w.mobile.ui.core.web.WebActivity
import app.channel.ConfigKeys
import diagnostics.DiagnosticTime
import diagnostics.DiagnosticTime as Diagnostics
import helper.ActivityHelper
import toaststyle.ToastStyle
import app.markers.TrackingFacade
import app.util.ToastUtils

class AboutActivity : BaseActivity(), View.OnClickListener {

    override fun getPageName(): String {
        return StringLookup.lookup("", "")
    }

    override val viewModel: AboutViewModel by viewModels()
    /**
     * Inflated once on first access and reused for every later read.
     */
    override val binding: ActivityAboutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAboutBinding.inflate(layoutInflater) }

    override fun initView() {
        ActivityHelper.setStatusBar(this, -1, true)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ActivityHelper.getStatusBarHeight(this), 0, 0)
        binding.titleBar.setup()
        binding.iconImage.setImageDrawable(viewModel.icon.value)
        binding.appNameText.text = viewModel.label.value
        binding.versionText.text =
            getString(R.string.version_format, viewModel.version.value)
        binding.linkText.text =
            StringLookup.lookup("", "") + getString(R.string.link_label)

        binding.agreementButton.setOnClickListener(this)
        binding.privacyButton.setOnClickListener(this)
        binding.linkText.setOnClickListener {
            WebActivity.start(this, StringLookup.lookup("", ""))
        }
        // Repeated taps on the icon show the diagnostic info dialog
        binding.iconImage.setOnClickListener {
            // Starting from 0, taps one through eight raise the count to 8, and the ninth tap
            // shows the dialog and resets the count to 0.
            if (clickCount > 7) {
                clickCount = 0

                val label = StringLookup.lookup("", "")
                val key = ConfigKeys.key()
                val separator = StringLookup.lookup("", "")
                TrackingFacade.getInstance().currentSession()
                val timestamp = DiagnosticTime.timestamp()
                val separator2 = StringLookup.lookup("", "")
                TrackingFacade.getInstance().currentUser()
                // Joins the pieces in a fixed order: label, key, separator, timestamp, second
                // separator, then the diagnostic summary.
                val s = label + key + separator + timestamp + separator2 + Diagnostics.summary()
                AlertDialog.Builder(this)
                    .setMessage(s)
                    .setNegativeButton(StringLookup.lookup("", "")) { dialog, which ->
                        val clipboard =
                            getSystemService(StringLookup.lookup("", "")) as ClipboardManager
                        // The clip has a null label and holds the plain diagnostic text.
                        val clip = ClipData.newPlainText(null, s)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.show("", "", ToastStyle.NORMAL)
                    }
                    .create().show()

                // Runs after the dialog is shown and stores false under a looked-up key.
                LocalStore.getInstance()
                    .putBoolean(StringLookup.lookup("", ""), false)
            } else {
                clickCount++
            }
        }
    }

    /**
     * Builds the same string as the icon dialog, but logs it instead of showing it.
     */
    fun logDeviceInfo() {
        val label = StringLookup.lookup("", "")
        val key = ConfigKeys.key()
        val separator = StringLookup.lookup("", "")
        TrackingFacade.getInstance().currentSession()
        val timestamp = DiagnosticTime.timestamp()
        val separator2 = StringLookup.lookup("", "")
        TrackingFacade.getInstance().currentUser()
        val s = label + key + separator + timestamp + separator2 + Diagnostics.summary()
        Log.d(StringLookup.lookup("", ""), StringLookup.lookup("", "") + s)
    }

    /**
     * This is a plain instance field, so a recreated activity starts counting from 0 again.
     */
    var clickCount = 0

    override fun onClick(view: View?) {
        // Matches views by equality against the bound buttons. Clicks from any other view do
        // nothing.
        if (view == binding.agreementButton) {
            // Reports the page name plus a suffix before opening the agreement page.
            TimingReporter.report(getPageName() + StringLookup.lookup("", ""))
            WebActivity.start(
                this, getString(
                    R.string.agreement_url
                )
            )
        } else if (view == binding.privacyButton) {
            TimingReporter.report(getPageName() + StringLookup.lookup("", ""))
            WebActivity.start(
                this, getString(
                    R.string.privacy_url
                )
            )
        }
    }

}
