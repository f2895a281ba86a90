/*
 * Shows a dimmed dialog with a confirm image and a cancel button. Each tap is sent to
 * TimingReporter with the type appended, then passed to the attached OptionListener. initViews
 * reads the type from the fragment arguments, and the type picks one of two confirm drawables. Two
 * seconds after the views are set up, a lifecycle-bound coroutine asks AdManager for an ad and
 * shows it inside adContainer. The container is hidden again on an ad error or once an ad event is
 * reported.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator as ReportParamsSender
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.error.AdError
import RenreLia.TimingReporter
import app.util.AppContext as AppContextHolder
import app.util.ViewUtils
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogWechatLoginRetentionBinding
import kotlinx.coroutines.launch

class WechatLoginRetentionDialog : BaseDialog<DialogWechatLoginRetentionBinding>() {

    /**
     * Chooses the confirm drawable and is appended to both tracked event names; 1 gives the
     * type-one image and any other value gives the other image.
     */
    private var type: Int = 1
    /**
     * Null until setListener is called; until then, taps are still tracked but nothing else
     * happens.
     */
    private var listener: OptionListener? = null
    override fun getDialogTag(): String {
        return StringLookup.lookup("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWechatLoginRetentionBinding {
        return DialogWechatLoginRetentionBinding.inflate(inflater, container, false)
    }

    override fun getDimAmount(): Float = 0.85f

    override fun initViews() {
        // A missing Bundle and a missing key both fall back to 1.
        type = arguments?.getInt(StringLookup.lookup("", ""), 1) ?: 1
        binding.cancelButton.setOnClickListener {
            TimingReporter.trackEvent(pageName() + StringLookup.lookup("", "") + type)
            listener?.cancel()
        }
        if (type == 1) {
            binding.confirmImage.setImageResource(R.drawable.wechat_login_retention_type_one)
        } else {
            binding.confirmImage.setImageResource(R.drawable.wechat_login_retention_type_other)
        }
        binding.confirmImage.setOnClickListener {
            TimingReporter.trackEvent(pageName() + StringLookup.lookup("", "") + type)
            listener?.confirm()
        }
        // 默认延迟 2 秒后调用广告
        lifecycleScope.launch {
            // The launch runs in lifecycleScope, so the pending delay and the ad request are
            // cancelled if the dialog's lifecycle ends within the two seconds.
            kotlinx.coroutines.delay(2000)
            loadAd()
        }
    }

    /**
     * Builds a separate dialog whose arguments carry the type under the looked-up key, which
     * initViews later reads back; the receiver's own arguments are not touched.
     */
    fun newInstance(type: Int): WechatLoginRetentionDialog {
        return WechatLoginRetentionDialog().apply {
            arguments = android.os.Bundle().apply {
                putInt(StringLookup.lookup("", ""), type)
            }
        }
    }

    /** The type setter the wallet screens call on a new dialog: the same as [newInstance]. */
    fun setType(type: Int): WechatLoginRetentionDialog = newInstance(type)

    /**
     * Replaces any earlier listener; both click handlers read the field when tapped, so it may be
     * set after initViews has run.
     */
    fun setListener(iOptListener: OptionListener) {
        listener = iOptListener
    }

    /** The lambda form the wallet screens pass: it runs on either option. */
    fun setListener(onOption: () -> Unit) {
        listener = object : OptionListener {
            override fun confirm() = onOption()
            override fun cancel() = onOption()
        }
    }

    interface OptionListener {
        fun confirm()
        fun cancel()
    }

    fun loadAd() {

        // The request size comes from two dimension resources, truncated to whole pixels; the
        // lifecycleScope passed last ties the request to this dialog.
        AdManager.getInstanceLazy().requestAd(
            1040,
            resources.getDimension(R.dimen.retention_ad_width).toInt(),
            resources.getDimension(R.dimen.retention_ad_height).toInt(),
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: Ad) {
                    // 广告加载成功，显示广告容器
                    ViewUtils.show(binding.adContainer)
                    // 计算并设置广告图尺寸
                    AdManager.getInstanceLazy().setAdSize(
                        1040,
                        AppContextHolder.context!!.resources.getDimension(R.dimen.retention_ad_size_width).toInt(),
                        AppContextHolder.context!!.resources.getDimension(R.dimen.retention_ad_size_height).toInt()
                    )

                    // requireActivity throws IllegalStateException if the dialog is no longer
                    // attached when the load callback arrives.
                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdClicked() {
                            }

                            override fun onAdError(adError: AdError) {
                                ViewUtils.hide(binding.adContainer)
                            }

                            override fun onAdImpression() {
                            }

                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // After uuid, adId and requestId are forwarded, the container is
                                // hidden, so the ad stays visible only until its event is
                                // reported.
                                ReportParamsSender.send("", "", uuid, "", "", adId, "", "", requestId)
                                ViewUtils.hide(binding.adContainer)
                            }
                        }
                    )
                }

                override fun onTimeout() {
                }
            },
            lifecycleScope
        )
    }
}
