package com.b.w.mobile.ui.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.error.AdError
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.tasks.AdRecord
import app.ads2.AdEventListener
import ads.RequestValidator as AdEventLogger
import app.ads2.Ad as AdInstance
import ad.banner.DialogShow as DialogShower
import app.text.Notifier as MessageSender
import app.text.Notifier
import app.reward.hub.RewardCallback
import app.reward.hub.TaskHub
import app.ad.report.StringLookup as StringDecoder
import app.reward.task.TaskRewardParams
import app.util.ToastUtils
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.databinding.DialogCommonNoRpBinding
import kotlinx.coroutines.Dispatchers

class CommonNoRPDialog : BaseRPDialog<DialogCommonNoRpBinding>(), AdLoadCallback, AdEventListener,
    RewardCallback {

    var adSlotId: Int? = null
    var taskPosition: String = StringDecoder.decode("", "")

    companion object {

        fun newInstance(taskPosition: String): CommonNoRPDialog {
            val fragment = CommonNoRPDialog()
            val args = Bundle().apply {
                putString(StringDecoder.decode("", ""), taskPosition)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        taskPosition =
            arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        callActivityClose()
        AdManager.instance.loadAd(2000, callback = this, scope = lifecycleScope)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .subscribe(
                this,
                TaskRewardParams::class.java.getName(),
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { event: TaskRewardParams ->
                if (event.taskPosition == taskPosition) {
                    // With a ready ad slot, show the ad first and grant the coins once it is reported.
                    val slotIdVal = adSlotId
                    if (slotIdVal == null || !AdManager.instance.hasSlotAdSized(
                            slotIdVal,
                            0,
                            0
                        )
                    ) {
                        grantCoins(event.taskReward)
                    } else {
                        adSlotId!!.let {
                            AdManager.instance.loadAd(
                                it,
                                callback = object : AdLoadCallback {
                                    override fun onAdLoaded(adFlyweight: AdInstance) {
                                        lifecycleScope.launchWhenResumed {
                                            adFlyweight.show(
                                                requireActivity(),
                                                binding.adLayout,
                                                object : AdEventListener {
                                                    override fun onAdImpression() {
                                                    }

                                                    override fun onAdError(adError: AdError) {
                                                    }

                                                    override fun onAdClicked() {
                                                    }

                                                    override fun reportAdEvent(
                                                        uuid: String,
                                                        slotId: Int,
                                                        platformId: Int,
                                                        adId: String,
                                                        price: Long,
                                                        adActivityTime: Long,
                                                        requestId: String,
                                                    ) {
                                                        AdEventLogger.logEvent(
                                                            "",
                                                            "",
                                                            uuid,
                                                            "",
                                                            "",
                                                            adId,
                                                            "",
                                                            "",
                                                            requestId
                                                        )
                                                        grantCoins(event.taskReward)
                                                    }
                                                },
                                            )
                                        }
                                    }

                                    override fun onTimeout() {
                                        grantCoins(event.taskReward)
                                    }
                                },
                                scope = lifecycleScope,
                            )
                        }
                    }
                }
            }

    }

    override fun onAdLoaded(adFlyweight: AdInstance) {
        clearAdState()
        adFlyweight.show(requireActivity(), binding.adLayout, this)
    }


    override fun onAdImpression() {

    }

    override fun onAdError(adError: AdError) {
        MessageSender.sendMessage(
            "", "", ToastUtils.instance
        )
    }

    override fun onAdClicked() {

    }

    override fun getReward(rewardCoinNumber: Long) {
        grantCoins(rewardCoinNumber.toInt())
    }

    override fun getRewardFail(code: Int, message: String) {
        Notifier.showMessage(
            StringDecoder.decode("", "")
        )
        callActivityHide()
        dismissAllowingStateLoss()
    }

    override fun onTimeout() {
        clearAdState()
        dismissAllowingStateLoss()
    }


    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        showHintText(StringDecoder.decode("", ""))
        TaskHub.addRecord(
            taskPosition,
            AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    fun grantCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            val rewardDialog = createRewardDialog(coinNum)
            rewardDialog.setOnRewardListener(rewardListener)
            rewardDialog.setOnDismissListener(dismissListener)
            dismissListener = null
            val supportFragmentManager = requireActivity().supportFragmentManager
            DialogShower.show("", "", supportFragmentManager, "", "", rewardDialog, supportFragmentManager)
            clearAdState()
            callActivityHide()
            dismissAllowingStateLoss()
        }
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogCommonNoRpBinding {
        return DialogCommonNoRpBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int {
        return 1
    }

    override fun getHeight(): Int {
        return 1
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

}
