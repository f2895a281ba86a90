/*
 * Base home fragment that sets up app-wide event bus subscriptions, chooses the startup popups,
 * and pauses or resumes an optional banner as window focus changes. initView subscribes this
 * fragment to five event types on the shared FlowBusCore, all at STARTED on Main.immediate. It
 * then picks at most one startup popup from sourceParam, TaskHub, NoviceConfig and sign-in state,
 * and starts a one-second loop that polls window focus. focusListener, supplied by subclasses, is
 * paused and resumed from that loop, from onPause, from several events and from ad callbacks.
 * onResume either posts a NoviceRefreshEvent while a withdrawal is in progress or shows and
 * updates the novice reward dialog.
 */
package com.b.w.mob.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads2.Ad
import app.ads4.TimeoutListener as AdBatchListener
import app.ads4.AdSlotManager as AdManager
import app.brivelin.BriveLin as NoviceAwardState
import ad.banner.AdBannerView
import ad.banner.DialogShow as RpDialogHelper
import ad.banner.DialogShow.showDialog
import app.config.Refresher
import E8bbbbbE773.NoviceState as NoviceEvent
import app.ads5.NoviceManager as NoviceConfig
import guide.NoviceRefreshEvent
import guide.PendingPopupEvent
import app.reward.hub.TaskHub
import app.ad.report.StringLookup
import helper.ActivityHelper
import app.json.TimeSync
import userdata.SignInState
import app.util.ViewUtils as ViewHelper
import app.util.startOfDay
import app.wallet.FlagWrapper
import app.wallet.StatusFlag
import app.wallet.WalletManager
import com.b.w.mob.ui.brivelin.BriveLinActivity
import com.b.w.mob.ui.brivelin.BriveLinGuide0Dialog
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.createNoviceRewardDialog
import com.b.w.mobile.ui.core.createCommonProgressDialog as createRpDialog
import com.b.w.mobile.ui.core.createSignInDialog
import com.b.w.mobile.ui.core.novice.BaseNoviceRewardDialog
import com.b.w.mobile.ui.core.readChannelName
import com.b.w.mobile.ui.core.showAdRewardDialog as showNoviceAdDialog
import com.b.w.mobile.ui.core.wallet.Reward5RpDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseHomeFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Read lazily from the host activity's launch intent on first access, so it needs an attached
     * fragment. It is null when the extra is absent, and the checks below treat null and empty the
     * same way.
     */
    val sourceParam: String? by lazy {
        requireActivity().intent.getStringExtra(StringLookup.lookup("", ""))
    }

    /**
     * Subclass hook, empty here; it runs on NoviceRefreshEvent once the fragment is resumed and
     * from the novice ad dialog's Refresher.
     */
    open fun onAdClosed() {}

    /**
     * By default the novice popup follows whether TaskHub has an active task; subclasses may
     * override this.
     */
    open fun shouldShowNovice(): Boolean = TaskHub.hasActiveTask()

    /**
     * Runs instead of any startup popup when sourceParam matches either of the two looked-up
     * values in the popupCache block.
     */
    open fun onNoviceFallback() {}

    /**
     * Subclasses must call through, otherwise no bus subscriptions, startup popups or focus
     * polling are set up.
     */
    @CallSuper
    override fun initView() {
        // Collect the decor view's flow while the fragment lives
        lifecycleScope.launch {
            // If there is no activity or window, nothing is collected; each emission resumes the
            // banner and the emitted value is ignored.
            activity?.window?.decorView?.let { view ->
                ViewHelper.windowFocusFlow(view)?.collect {
                    focusListener?.resume()
                }
            }
        }

        // StatusFlag events carry no data that is used; every one opens the BriveLin screen or its
        // guide dialog through openBriveLin.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(
            this,
            StatusFlag::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived = { _: StatusFlag ->
                openBriveLin()
            }
        )

        // FlagWrapper events only preload slot 1020 and consume it as soon as it loads; a timeout
        // is ignored.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(
            this,
            FlagWrapper::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived = { _: FlagWrapper ->
                AdManager.instance.loadAdBatch(
                    1020,
                    scope = lifecycleScope,
                    listener = object : AdBatchListener {
                        override fun onTimeout() {
                        }

                        override fun onAdLoaded(adFlyweight: Ad) {
                            AdManager.instance.consumeSlotAd(1020)
                        }
                    },
                )
            }
        )

        // Load an ad, then decide whether to show the sign-in dialog
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(
            this,
            NoviceEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived = { event: NoviceEvent ->
                AdManager.instance.loadAdBatch(
                    1020,
                    scope = lifecycleScope,
                    listener = object : AdBatchListener {
                        override fun onTimeout() {
                        }

                        override fun onAdLoaded(adFlyweight: Ad) {
                            AdManager.instance.consumeSlotAd(1020)
                        }
                    },
                )

                val channel = readChannelName()
                if (channel == StringLookup.lookup("", "")) {
                    // On the channel that matches the looked-up name, only a novice event shows
                    // the sign-in dialog. The else branch covers every other channel and shows it
                    // while SignInState has no recorded date.
                    if (event.isNovice) {
                        val dialog = createSignInDialog()
                        val manager = childFragmentManager
                        showDialog("", "", manager, "", "", dialog, manager)
                    }
                } else if (!SignInState.hasRecordedDate()) {
                    val dialog = createSignInDialog()
                    val manager = childFragmentManager
                    showDialog("", "", manager, "", "", dialog, manager)
                }
            }
        )

        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(
            this,
            NoviceRefreshEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived = { _: NoviceRefreshEvent ->
                lifecycleScope.launchWhenResumed {
                    // launchWhenResumed holds the hook until the fragment is resumed, so an event
                    // received while only STARTED waits instead of running at once.
                    onAdClosed()
                }
            }
        )

        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).subscribe(
            this,
            PendingPopupEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived = { _: PendingPopupEvent ->
                lifecycleScope.launchWhenResumed {
                    // Uses the same deferral, so the banner is resumed only while the fragment is
                    // resumed.
                    focusListener?.resume()
                }
            }
        )

        // 先弹框再弹广告
        if (!TaskHub.hasActiveTask() && TextUtils.isEmpty(sourceParam)) {
            val dialog = createRpDialog(
                StringLookup.lookup("", ""),
                TaskHub.hasActiveTask(),
            )
            val manager = childFragmentManager
            RpDialogHelper.showDialog("", "", manager, "", "", dialog, manager)
            AdManager.instance.loadAdBatch(
                1020,
                scope = lifecycleScope,
                listener = object : AdBatchListener {
                    override fun onTimeout() {
                    }

                    override fun onAdLoaded(adFlyweight: Ad) {
                        AdManager.instance.consumeSlotAd(1020)
                        // The banner resume waits for the resumed state even if the ad loads
                        // earlier.
                        lifecycleScope.launchWhenResumed {
                            focusListener?.resume()
                        }
                    }
                },
            )
        }
        // The labeled block lets each branch skip the later ones with return@popupCache, so at
        // most one of fallback, novice ad dialog, sign-in dialog or Reward5RpDialog is chosen.
        run popupCache@{
            if (sourceParam == StringLookup.lookup("", "") || sourceParam == StringLookup.lookup("", "")) {
                onNoviceFallback()
                return@popupCache
            }
            // When NoviceConfig is enabled, this branch falls through to the checks below, and
            // onResume handles the novice reward dialog instead.
            if (shouldShowNovice()) {
                if (!NoviceConfig.isEnabled()) {
                    // The Refresher is attached only when the context's package name equals the
                    // looked-up value; otherwise null is passed and the dialog cannot call
                    // onAdClosed.
                    val hasNoviceDialog = context?.packageName == StringLookup.lookup("", "")
                    val listener = if (hasNoviceDialog) object : Refresher {
                        override fun refresh() {
                            onAdClosed()
                        }
                    } else null
                    // The cast means a subclass layout must have a ViewGroup root, or this throws
                    // ClassCastException once the fragment resumes.
                    lifecycleScope.launchWhenResumed {
                        showNoviceAdDialog(
                            childFragmentManager,
                            requireActivity(),
                            binding.root as ViewGroup,
                            listener
                        )
                    }
                    return@popupCache
                }
            }
            // The sign-in dialog takes priority. Reward5RpDialog shows only when TaskHub's zero
            // time equals startOfDay of TimeSync.getElapsedMillis(); any other day start shows
            // nothing.
            if (!SignInState.hasRecordedDate() && readChannelName() == StringLookup.lookup("", "")) {
                val dialog = createSignInDialog()
                val manager = childFragmentManager
                showDialog("", "", manager, "", "", dialog, manager)
            } else if (TaskHub.getZeroTime() == startOfDay(TimeSync.getElapsedMillis())) {
                val dialog = Reward5RpDialog()
                dialog.show(childFragmentManager, StringLookup.lookup("", ""))
            }
        }
        // Poll the window focus every second and forward changes to the focus listener
        lifecycleScope.launchWhenResumed {
            // Both this and windowFocused start false, so the first poll, one second in, acts only
            // if the window has focus.
            var hasFocus = false
            delay(1000)
            while (true) {
                hasFocus = activity?.hasWindowFocus() == true
                // Work happens only on a change, so keep-screen-on, resume and pause are not
                // repeated each second. launchWhenResumed suspends the loop while the fragment is
                // not resumed, and the loop ends with lifecycleScope.
                if (hasFocus != windowFocused) {
                    if (hasFocus) {
                        ActivityHelper.setKeepScreenOn(requireActivity(), true)
                        focusListener?.resume()
                    } else {
                        focusListener?.pause()
                    }
                    windowFocused = hasFocus
                }
                delay(1000)
            }
        }
    }

    /**
     * With day mode the BriveLin activity starts; otherwise the guide dialog is added to the
     * activity's fragment manager, and commitAllowingStateLoss lets that commit go through even
     * after state has been saved.
     */
    fun openBriveLin() {
        if (NoviceAwardState.hasDayMode()) {
            requireActivity().startActivity(
                Intent(
                    context,
                    BriveLinActivity::class.java
                )
            )
        } else {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(
                    BriveLinGuide0Dialog(),
                    StringLookup.lookup("", "")
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * The last focus state seen by the polling loop, which is the only writer.
     */
    private var windowFocused = false

    /**
     * Returns null here, so every pause and resume call does nothing unless a subclass supplies a
     * banner.
     */
    open val focusListener: AdBannerView?
        get() = null

    override fun onPause() {
        super.onPause()
        focusListener?.pause()
    }

    override fun onResume() {
        super.onResume()
        // While withdrawing, a NoviceRefreshEvent is posted and the novice dialog is skipped; this
        // fragment's own subscription then calls onAdClosed once resumed.
        if (WalletManager.withdrawing) {
            val event = NoviceRefreshEvent()
            val name = NoviceRefreshEvent::class.java.name
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(
                name,
                event,
                0L,
            )
            return
        }

        if (NoviceConfig.isEnabled()) {
            var dialog = childFragmentManager.findFragmentByTag(
                StringLookup.lookup("", "")
            )
            // A new dialog is made only when none is found by that tag and the guide should show;
            // showNow adds it synchronously, before the lookup that follows.
            if (dialog == null && NoviceConfig.shouldShowGuide()) {
                dialog = createNoviceRewardDialog()
                (dialog as BaseDialog<*>).showNow(
                    childFragmentManager,
                    StringLookup.lookup("", "")
                )
            }
            (childFragmentManager.findFragmentByTag(
                StringLookup.lookup("", "")
            ) as? BaseNoviceRewardDialog<*>)?.onRewardCollected()
        }
    }
}
