package com.b.w.mobile.ui.core.novice

import android.animation.ValueAnimator
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import adlayout.AdManager
import noviceads.NoviceManager
import aderror.AdError
import admodel.AdInfo
import app.tasks.AdRecord
import app.text.Notifier as Diagnostics
import app.util.ToastUtils
import app.util.ViewUtils
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createLoadingDialog
import com.b.w.mobile.ui.core.databinding.DialogNoviceDRewardBinding
import kotlinx.coroutines.launch

class NoviceDRewardDialog : DialogFragment() {

    private lateinit var dialogBinding: DialogNoviceDRewardBinding
    private val rewardDialog: BaseDialog<*> by lazy(DialogFactory)

    private val rewardAdListener = object : AdEventListener {
        override fun onAdImpression() {
            AdRecord.recordAdEvent(StringLookup.lookup("", ""))
        }

        override fun onAdError(adError: AdError) {
            rewardDialog.dismissAllowingStateLoss()
            Diagnostics.sendMessage("", "", ToastUtils.instance)
            dialogBinding.rewardButton.isClickable = true
        }

        override fun onAdClicked() {
            rewardDialog.dismissAllowingStateLoss()
            markNoviceRewardShown()
            AdRecord.recordAdClick(StringLookup.lookup("", ""))

            lifecycleScope.launch {
                AdManager.instance.positionSlot(1040, resources.getDimension(R.dimen.Fdd0ddFd585).toInt())
            }
        }

        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            validateRequest("", "", uuid, "", "", adId, "", "", requestId)
            AdRecord.recordAdSlot(StringLookup.lookup("", ""))

            NoviceManager.rewardAdInfo = AdInfo(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        }
    }

    private class ProgressTextUpdater(noviceRewardDialog: NoviceDRewardDialog):(Int) -> Unit {
        private val dialog: NoviceDRewardDialog?= noviceRewardDialog
        override fun invoke(value: Int) {
            if (value == 0) {
                ViewUtils.hideView(dialog!!.dialogBinding.rewardText)
            } else {
                dialog!!.dialogBinding.rewardText.text = value.toString() + StringLookup.lookup("", "")
            }
        }
    }

    private class ScaleAnimationListener(noviceRewardDialog: NoviceDRewardDialog, private val scaleAnimator: ValueAnimator):ValueAnimator.AnimatorUpdateListener {
        private val dialog: NoviceDRewardDialog ?= noviceRewardDialog
        override fun onAnimationUpdate(animation: ValueAnimator) {
            dialog!!.dialogBinding.rewardLayer.scaleX = scaleAnimator.animatedValue as Float
            dialog.dialogBinding.rewardLayer.scaleY = scaleAnimator.animatedValue as Float
        }
    }

    private class RewardButtonClicker(noviceRewardDialog: NoviceDRewardDialog):()-> Unit {
        private val dialog: NoviceDRewardDialog ?= noviceRewardDialog

        override fun invoke() {
            dialog!!.dialogBinding.rewardButton.apply {
                if (isClickable) performClick()
            }
        }
    }

    object DialogFactory:() -> BaseDialog<*> {
        override fun invoke(): BaseDialog<*> {
            return createLoadingDialog()
        }
    }
}
