/*
 * Shows a full-screen, heavily dimmed loading dialog that plays an image taken from a raw
 * resource. initViews builds an image loader whose decoder depends on the platform version, then
 * queues a request that loads the resource into the loading view. The dialog can be cancelled, but
 * not by touching outside it.
 */
package com.b.w.mobile.ui.core.dialog.loading

import imageloader.DecoderFactoryBuilder
import imageloader.ImageLoader
import decoder.LegacyDecoderConfig
import decoder.PlatformDecoderConfig
import imagerequest.ImageRequest
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogWechatLoadingBinding

class WechatLoadingDialog: BaseDialog<DialogWechatLoadingBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWechatLoadingBinding {
        return DialogWechatLoadingBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        // The dim amount of 0.85 darkens the window behind the dialog strongly.
        return 0.85f
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getDialogTag(): String {
        return StringLookup.decode("", "")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Uses the same remove-then-show sequence as the progress dialog, but here a failure
            // is printed instead of being silently dropped.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun initViews() {
        isCanceledOnTouchOutside = false
        isCancelable = true
        // A new loader and decoder set are built on every initViews call and are not shared
        // between dialogs.
        val loaderBuilder = ImageLoader.Builder(requireContext())
        val decoders = DecoderFactoryBuilder.Builder()
        // API 28 and later use the platform decoder factory, and older versions use the legacy
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decoders.add(PlatformDecoderConfig.Factory())
        } else {
            decoders.add(LegacyDecoderConfig.Factory())
        }
        loaderBuilder.components = decoders.build()
        val loader = loaderBuilder.build()
        val view = binding.loadingView
        val requestBuilder = ImageRequest.Builder(view.context)
        requestBuilder.data = R.raw.BB1hhh705hh
        // The request targets loadingView, so the decoded resource appears in that view once the
        // loader has processed it.
        loader.enqueue(requestBuilder.target(view).build())
    }
}
