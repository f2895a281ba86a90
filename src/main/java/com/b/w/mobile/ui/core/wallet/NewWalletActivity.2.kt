package com.b.w.mobile.ui.core.wallet

import app.error.AdError as AdErrors
import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.reportVideo
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinDialog
import com.b.w.mobile.ui.core.databinding.FragmentWalletNewBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.wallet.EmptyMarker
import kotlinx.coroutines.launch
import RenreLia.TimingReporter as ActionReporter
import app.ad.report.StringLookup as LookupStrings
import app.reward.hub.TaskHub
import app.tasks.AdRecord
import app.text.Notifier.sendMessage as showToastLong
import app.util.AppUtils
import app.wechat.login.WechatLoginHelper

/**
 * 新钱包样式Activity
 */
class NewWalletActivity : BaseActivity() {

    val noviceAdDialog by lazy(NoviceAdDialogFactory)


    /**
     * 显示奖励东西dialog
     */
    private fun showCoinDialog(coinNum: Int) {
        lifecycleScope.launch {
            val dialog = createCoinDialog(coinNum)
            val manager = supportFragmentManager
            showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    val binding: FragmentWalletNewBinding by lazy {
        BindingFactory(this).invoke() as FragmentWalletNewBinding
    }
    private val viewModel: BusProbe by ViewModelLazy(
        BusProbe::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    /**
     * 微信登陆监听
     */
    class EmpowerClickHandler(private val dialog: WechatEmpowerDialog) :
        WechatEmpowerDialog.OnEmpowerClickListener {
        override fun onEmpower() {

            ActionReporter.reportTimedAction(
                LookupStrings.lookup(
                    "",
                    ""
                )
            )
            dialog.requireActivity().let {
                WechatLoginHelper.sendAuthRequest(it as BaseActivity)
            }
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * 展示幸运抽奖
     */
    private fun showLuckyDraw() {
        showLuckyDrawOf(this)
    }

    /**
     * 执行Ad请求回调
     */
    class AdLoadCallback(
        private val activity: NewWalletActivity
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: Ad) {
            activity.dismissLoading()
            adFlyweight.show(
                activity, activity.binding.adContainer,
                ShowAdListener(activity)
            )
        }

        override fun onTimeout() {
            showToastLong("", "", AppUtils)
            activity.dismissLoading()
        }

        /**
         * 展示Ad监听
         */
        class ShowAdListener(
            private val activity: NewWalletActivity
        ) : AdEventListener {
            override fun onAdImpression() = Unit
            override fun onAdError(adError: AdErrors) {
                showToastLong("", "", AppUtils)
            }

            override fun onAdClicked() = Unit
            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                reportVideo("", "", uuid, "", "", adId, "", "", requestId)
                activity.dismissLoading()
                activity.showLoadingDialog(
                    LookupStrings.lookup(
                        "",
                        ""
                    )
                )

                // 记录任务信息
                TaskHub.startTask(
                    LookupStrings.lookup(
                        "",
                        ""
                    ),
                    AdRecord(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )
                // 发送总线事件
                val event = EmptyMarker()
                val core = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
                val name = EmptyMarker::class.java.name
                postToBus("", "", name, core, name, event, 0L)
            }
        }
    }

    /**
     * 新手广告加载弹窗构造
     */
    object NoviceAdDialogFactory : () -> NoviceAdLoadingDialog {
        override fun invoke() = NoviceAdLoadingDialog()
    }

    /**
     * Dismissing Ad listener
     *
     * @property dismissOnReward 奖励之后展示抽奖
     */
    class DismissingAdListener(
        private val activity: NewWalletActivity,
        private val dismissOnReward: Boolean
    ) : AdEventListener {
        override fun onAdImpression() = Unit
        override fun onAdError(adError: AdErrors) = Unit
        override fun onAdClicked() {
            activity.noviceAdDialog.dismissAllowingStateLoss()
        }

        /**
         * 广告事件回调
         */
        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            reportVideo("", "", uuid, "", "", adId, "", "", requestId)
            if (dismissOnReward) {
                activity.showLuckyDraw()
            }
        }

    }

    class BindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            return FragmentWalletNewBinding.inflate(activity.layoutInflater)
        }
    }

    class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
