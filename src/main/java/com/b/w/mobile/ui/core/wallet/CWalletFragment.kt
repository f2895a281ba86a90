/*
 * Runs the wallet screen: it lists withdraw targets in WithdrawAdapter, opens WalletDetailActivity
 * from the detail rows, and decides on each withdraw tap whether to show an ad, a guide or a
 * toast. Taps first check CWalletManager.isNoviceWithdrawAvailable(); in novice mode progress
 * comes from the view model's noviceTaskList, otherwise from the "welfare_tab" entry of
 * withdrawStatusLiveData, matched by withdrawId. Once an ad reports its event, WithdrawAdCallback
 * asks WalletManager.withdraw to pay out the task at viewModel.currentAdIndex, and
 * WithdrawResultCallback shows a success dialog or a toast. Each callback path calls
 * callActivityHide before its dialog or toast appears.
 */
package com.b.w.mobile.ui.core.wallet

import ad.banner.DialogShow as DialogShowKt
import ad.banner.DialogShow as RpDialogShow
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import app.ads2.AdEventListener
import ads.RequestValidator as RequestValidatorKt
import app.error.AdError
import app.reward.hub.TaskHub
import app.reward.task.TaskRewardParams
import app.util.ToastUtils
import app.util.roundFloat as formatAmount
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawItem
import app.wallet.WithdrawResultListener
import app.wechat.login.WechatLoginHelper
import E8bbbbbE773.RewardBus as RewardBusKt
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createAgainRewardDialog as createCoinRewardDialog
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.databinding.LayoutGuideWalletBinding
import com.binioter.guideview.Component
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.text.Notifier as ToastHelper
import RenreLia.TimingReporter as EventTracker

class CWalletFragment : Fragment() {
    private lateinit var binding: CFragmentWallet1Binding
    private lateinit var adapter: WithdrawAdapter
    /**
     * Lazily created and scoped to this fragment; left public because the nested callback classes
     * read currentAdIndex and walletTaskList through their fragment reference.
     */
    val viewModel: CWalletViewModel by lazy { ViewModelProvider(this)[CWalletViewModel::class.java] }

    /**
     * Starts true and is kept in step by onResume, onPause, onHiddenChanged and
     * setUserVisibleHint; the scroll listener reads it so the scroll check only passes while the
     * user can see the screen.
     */
    private var isFragmentVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the view model here lets it react to this fragment's lifecycle events from
        // creation onward.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CFragmentWallet1Binding.inflate(inflater, container, false)
        // Listeners are wired before the binding gets its lifecycle owner; none of them runs until
        // the view is shown, so the order does not matter to them.
        initFragment()
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Installs every click and scroll listener on the freshly inflated binding and creates the
     * adapter; it must run after binding is assigned in onCreateView.
     */
    private fun initFragment() {
        adapter = WithdrawAdapter()
        binding.rvAmount.adapter = adapter
        binding.rl1.setOnClickListener {
            val intent =
                Intent(context, WalletDetailActivity::class.java).putExtra("type", "balance")
            startActivity(intent)
        }
        binding.rl2.setOnClickListener {
            val intent = Intent(context, WalletDetailActivity::class.java).putExtra("type", "coin")
            startActivity(intent)
        }
        binding.btnWithdraw.setOnClickListener {
            // Current withdraw target
            val currentTarget = adapter.items[adapter.currentIndex]
            
            if (CWalletManager.isNoviceWithdrawAvailable()) {
                // Novice withdrawal mode
                val noviceTask = viewModel.noviceTaskList.getOrNull(adapter.currentIndex)
                if (noviceTask != null) {
                    // A fully progressed novice task goes straight to the ad; otherwise the user
                    // is steered to the task list with a guide, a toast and a preloaded ad.
                    if (noviceTask.completedProgress >= noviceTask.maxProgress) {
                        showWithdrawAdvertisement()
                    } else {
                        // Only the first item still flagged fakeNovice is touched: its flag is
                        // cleared and it becomes the selected item, so currentIndex below refers
                        // to that item.
                        for (posIndex in adapter.items.indices) {
                            if (adapter.items[posIndex].fakeNovice) {
                                adapter.items[posIndex].fakeNovice = false
                                adapter.updateCurrentIndex(posIndex)
                                break
                            }
                        }
                        TaskHub.getLogger().logEvent("wallet_task_guide", "wallet_task_guide")
                        // Anchors the guide to the second child of the task-list row at
                        // currentIndex, falling back to the whole root view when that row is not
                        // laid out or is not a ViewGroup.
                        GuideHelper.showGuide(
                            requireActivity(),
                            (binding.rvTaskList.layoutManager?.findViewByPosition(adapter.currentIndex) as? ViewGroup)?.getChildAt(1) ?: binding.root,
                            WalletTabGuideProvider()
                        )
                        // The amount shown is goldAmount divided by TaskHub.getScale(), printed
                        // with six decimals and kept on screen for three seconds at the centre.
                        Toaster.show(
                            text = "${(InitStringLookup.lookup("", ""))}\n${StringLookup.lookup("", "")} ${String.format("%.6f", (noviceTask.goldAmount / TaskHub.getScale()))}",
                            duration = 3.seconds,
                            position = Gravity.CENTER
                        )
                        // getWalletTasks() can be shorter than the adapter list, so the ad is only
                        // preloaded when the index exists there.
                        if (adapter.currentIndex < TaskManager.getWalletTasks().size) {
                            WalletBannerManager.loadNoviceAd(TaskManager.getWalletTasks()[adapter.currentIndex].adId)
                        }
                    }
                }
            } else {
                // If no "welfare_tab" entry is present the tap does nothing; otherwise only an
                // AVAILABLE status leads to the ad, and every other status, or no matching
                // withdrawId, shows a toast.
                viewModel.withdrawStatusLiveData["welfare_tab"]?.also {
                    val statusItem = it.firstOrNull { item -> item.withdrawId == currentTarget.withdrawId }
                    if (statusItem != null) {
                        //可以提现
                        when (statusItem.taskWithdrawStatus) {
                            TaskWithdrawStatus.LOCKED -> {
                                shortToast(StringLookup.lookup("", ""))
                            }

                            TaskWithdrawStatus.AVAILABLE -> {
                                //展示广告弹窗
                                showWithdrawAdvertisement()
                            }

                            TaskWithdrawStatus.PROCESSING -> {
                                shortToast(StringLookup.lookup("", ""))
                            }

                            TaskWithdrawStatus.COMPLETED -> {
                                shortToast(StringLookup.lookup("", ""))
                            }

                            else -> {
                                shortToast(StringLookup.lookup("", ""))
                            }
                        }
                    } else {
                        shortToast(StringLookup.lookup("", ""))
                    }
                }
            }
        }
        binding.button.setOnClickListener {
            // Reads walletTaskList at currentAdIndex without a bounds check, so the view model
            // must hold at least currentAdIndex + 1 tasks when this button is tapped.
            val currentTask = viewModel.walletTaskList[viewModel.currentAdIndex]
            Navigator.Notifier.sendMessage("", "", currentTask.taskDescriptionUrl)
        }
        binding.button2.setOnClickListener {
            val currentTask = viewModel.walletTaskList[viewModel.currentAdIndex]
            Navigator.Notifier.sendMessage("", "", currentTask.bannerLinkUrl)
        }
        // Unlike the withdraw button, an item tap shows no toast or guide: a finished novice task
        // shows the ad with true passed in, and in both modes an unfinished or available target
        // only preloads the matching ad.
        adapter.setOnItemClickListener { task, index ->
            val currentTarget = task
            if (CWalletManager.isNoviceWithdrawAvailable()) {
                // Novice mode
                val noviceTask = viewModel.noviceTaskList.getOrNull(index)
                if (noviceTask != null) {
                    if (noviceTask.completedProgress >= noviceTask.maxProgress) {
                        showWithdrawAdvertisement(true)
                    } else {
                        if (index < TaskManager.getWalletTasks().size) {
                            WalletBannerManager.loadNoviceAd(TaskManager.getWalletTasks()[index].adId)
                        }
                    }
                }
            } else {
                viewModel.withdrawStatusLiveData["welfare_tab"]?.also {
                    val statusItem = it.firstOrNull { item -> item.withdrawId == currentTarget.withdrawId }
                    if (statusItem != null) {
                        if (statusItem.taskWithdrawStatus == TaskWithdrawStatus.AVAILABLE) {
                            if (index < TaskManager.getWalletTasks().size) {
                                WalletBannerManager.loadNoviceAd(TaskManager.getWalletTasks()[index].adId)
                            }
                        }
                    }
                }
            }
        }

        binding.tvWechatEmpower.setOnClickListener {
            CoreActionReporter.record("", "")
            // The listener is attached before show so that its buttons can reach and dismiss this
            // same dialog instance.
            WechatEmpowerDialog(null).apply {
                onEmpowerClickListener = EmpowerDialogListener(this)
            }.show(requireActivity())

        }
        binding.addBalance.setOnClickListener {
            showGetBalanceAdvertisement()
        }
        binding.addCoin.setOnClickListener {
            showGetCoinAdvertisement()
        }
        // totalY lives in initFragment's scope and is captured by the lambda, so it sums scroll
        // deltas across events; scrolling back up lowers it.
        var totalY = 0
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            totalY += scrollY - oldScrollY
            // Once the sum reaches 300 dp while the dialog-and-guide flag is set and the fragment
            // is resumed and visible, the listener removes itself and later scrolls are no longer
            // counted.
            if ((totalY >= 300.dp && CWalletManager.needShowDialogAndGuide()) && isResumed && isFragmentVisible) {
                binding.scrollView.setOnScrollChangeListener(null)
            }
        }
        binding.checkingWallet.setOnClickListener {
            val intent =
                Intent(context, WalletDetailActivity::class.java).putExtra("type", "balance6")
            startActivity(intent)
        }
    }

    /**
     * onResume, onPause, onHiddenChanged and setUserVisibleHint together cover resume, tab
     * switching via hide/show and pager visibility, each writing the current visibility into
     * isFragmentVisible.
     */
    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        isFragmentVisible = !hidden
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        isFragmentVisible = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Shows the coin reward dialog for the pending coins
    private fun showLuckyDrawReward() {
        // Nothing is shown when the view model holds no pending coin amount.
        val coinNum = viewModel.pendingCoin ?: return
        // Launched in the fragment's lifecycleScope, so the dialog work is cancelled if the
        // fragment is destroyed first; the activity's fragment manager hosts the dialog.
        lifecycleScope.launch {
            val dialog = createCoinRewardDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            RpDialogShow.show("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * Only reportAdEvent acts: it validates the request with the ad and request ids, then shows
     * the lucky draw reward when constructed with true; impressions, clicks and errors are
     * ignored.
     */
    private inner class RewardAdCallback(
        private val showLuckyDraw: Boolean
    ) : AdEventListener {
        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {}

        override fun onAdClicked() {}

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            RequestValidatorKt.validate("", "", uuid, "", "", adId, "", "", requestId)
            if (showLuckyDraw) {
                showLuckyDrawReward()
            }
        }
    }

    /**
     * Supplies the guide library with the anchor, fit position and offsets used when highlighting
     * the task row, and with the inflated guide layout as its view.
     */
    class WalletTabGuideProvider : Component {
        override fun getAnchor(): Int = 2

        override fun getView(inflater: LayoutInflater): View {
            val binding = LayoutGuideWalletBinding.inflate(inflater)
            return binding.rootView
        }

        override fun getFitPosition(): Int = 32

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = -30
    }

    /**
     * onEmpower records the click, starts login through WechatLoginHelper and closes the dialog;
     * the host activity must be a BaseActivity or the cast throws. cancel only closes it, and both
     * use dismissAllowingStateLoss so dismissal does not fail after state is saved.
     */
    class EmpowerDialogListener(
        private val dialog: WechatEmpowerDialog
    ) : WechatEmpowerDialog.OnEmpowerClickListener {
        override fun onEmpower() {
            EventTracker.trackClick(StringLookup.lookup("", ""))
            val activity = dialog.requireActivity()
            WechatLoginHelper.login(activity as BaseActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Holds a strong reference to the fragment and reads its view model when the ad reports back,
     * so the fragment must still be attached at that point.
     */
    class WithdrawAdCallback(
        private val fragment: CWalletFragment
    ) : AdEventListener {
        override fun onAdImpression() {}

        override fun onAdError(adError: AdError) {
            // Any ad error ends the loading state and shows a toast; no withdraw is attempted.
            fragment.callActivityHide()
            ToastHelper.show("", "", ToastUtils)
        }

        override fun onAdClicked() {}

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            RequestValidatorKt.validate("", "", uuid, "", "", adId, "", "", requestId)
            EventTracker.trackAdReward(StringLookup.lookup("", ""))
            // The withdraw only starts when currentAdIndex is inside walletTaskList; otherwise the
            // attempt is tracked and the user sees a toast instead.
            if (fragment.viewModel.currentAdIndex < fragment.viewModel.walletTaskList.size) {
                WalletManager.withdraw(
                    fragment.viewModel.walletTaskList[fragment.viewModel.currentAdIndex],
                    WithdrawResultCallback(fragment)
                )
            } else {
                EventTracker.trackWithdraw(StringLookup.lookup("", ""))
                fragment.callActivityHide()
                ToastHelper.show("", "", ToastUtils)
            }
        }
    }

    class WithdrawResultCallback(
        private val fragment: CWalletFragment
    ) : WithdrawResultListener {
        /**
         * Every result is tracked first; success hides loading and shows the amount divided by
         * TaskHub.getScale(), rounded by formatAmount to one place, in a success dialog.
         */
        override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            EventTracker.trackWithdraw(StringLookup.lookup("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                fragment.callActivityHide()
                val activity = fragment.requireActivity()
                if (activity != null) {
                    val dialog = createWithdrawSuccessDialog(
                        formatAmount(withdrawItemData.amount / TaskHub.getScale(), 1).toString()
                    )
                    val manager = activity.supportFragmentManager
                    DialogShowKt.show("", "", manager, "", "", dialog, manager)
                }
                // After a successful novice withdraw the ad count is reset and two events go out
                // on the application-scoped FlowBusCore: TaskRewardParams keyed by its class name,
                // then EmptyMarker through RewardBus, so other screens can refresh.
                if (fragment.viewModel.walletTaskList[fragment.viewModel.currentAdIndex].isNovice) {
                    WalletManager.resetAdCount()
                    val rewardParams = TaskRewardParams("", 0)
                    val provider = ApplicationScopeViewModelProvider
                    val core = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                    val name = TaskRewardParams::class.java.name
                    core.postEvent(name, rewardParams, 0L)
                    val marker = EmptyMarker()
                    val markerCore = provider.getApplicationScopeViewModel(FlowBusCore::class.java)
                    val markerName = EmptyMarker::class.java.name
                    RewardBusKt.post("", "", markerName, markerCore, markerName, marker, 0L)
                }
            } else {
                // Any non-success code is tracked again, loading is hidden and a toast is shown;
                // the returned item is not used.
                EventTracker.trackWithdraw(StringLookup.lookup("", ""))
                fragment.callActivityHide()
                ToastHelper.show("", "", ToastUtils)
            }
        }
    }

    /**
     * Hides the loading state only when the host is a LoadingActivity; for any other activity the
     * call does nothing.
     */
    fun callActivityHide() {
        (requireActivity() as? LoadingActivity)?.hide()
    }

}
