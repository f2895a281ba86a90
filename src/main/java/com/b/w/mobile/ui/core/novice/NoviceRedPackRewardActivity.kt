/*
 * Shows a new-user reward screen whose amount comes from config, then fills two ad containers. A
 * loading dialog covers the screen while a reward ad is requested one second later, and a banner
 * ad starts loading at once. Either button ends the activity. On destruction, two marker events
 * are posted to an application-scoped flow bus so that listeners outside this screen learn it has
 * closed.
 */
package com.b.w.mobile.ui.core.novice

import app.ads2.Ad
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdManager
import app.config.ConfigManager as AppConfig
import app.wallet.EmptyMarker as RewardEvent
import E8bbbbbE773.RewardBus as BusPoster
import helper.ActivityHelper
import app.wallet.EmptyMarker
import RenreLia.TimingReporter
import app.ad.report.StringLookup
import app.util.ViewUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.ActivityNoviceRedPackRewardBinding
import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceRedPackRewardActivity : BaseActivity() {
    private val pageViewModel by viewModels<BaseViewModel>()
    private val viewBinding by lazy {
        ActivityNoviceRedPackRewardBinding.inflate(layoutInflater)
    }
    val loadingDialog2 by lazy {
        NoviceAdLoadingDialog()
    }

    override fun getPageName(): String = StringLookup.decode("", "")

    override val viewModel: BaseViewModel get() = pageViewModel

    override val binding: ActivityNoviceRedPackRewardBinding get() = viewBinding

    override fun initView() {
        ActivityHelper.setStatusBarDark(this, true)
        // Float division of the configured coins by step gives the text, e.g. 500 coins with step
        // 100 shows "5.0"; a step of 0 yields Infinity or NaN instead of throwing.
        viewBinding.amountText.text = (AppConfig.retryPolicy.coins.toFloat()/AppConfig.retryPolicy.step).toString()
        viewBinding.backButton.setOnClickListener {
            finish()
        }
        viewBinding.confirmButton.setOnClickListener {
            finish()
        }
        viewBinding.rewardAnimation.startAnimation()
        loadingDialog2.show(supportFragmentManager, StringLookup.decode("", ""))
        // Launched in lifecycleScope, so the delayed request is cancelled if the activity is
        // destroyed within the first second; the dialog stays up until the ad load or its timeout
        // dismisses it.
        lifecycleScope.launch {
            delay(1000)
            showRewardAd()
        }
        showBannerAd()
    }

    fun showRewardAd() {
        // The two size arguments are left to their defaults
        AdManager.instance.requestAd(1020, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                val context = this@NoviceRedPackRewardActivity
                adFlyweight.show(context, viewBinding.rewardAdContainer, null)
                // dismissAllowingStateLoss avoids an exception when the result arrives after the
                // activity has saved its state.
                loadingDialog2.dismissAllowingStateLoss()
            }

            override fun onTimeout() {
                loadingDialog2.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun showBannerAd() {
        TimingReporter.logTimedEvent(getPageName() + StringLookup.decode("", ""))
        // getDimension returns pixels as a float, and toInt truncates any fraction.
        val bannerHeightPx = resources.getDimension(R.dimen.novice_banner_ad_height).toInt()
        AdManager.instance.loadAd(1040, bannerHeightPx, 0, object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                // The banner container is made visible only once an ad exists; on timeout it keeps
                // its layout visibility.
                ViewUtils.setVisible(viewBinding.bannerAdContainer)
                val context = this@NoviceRedPackRewardActivity
                adFlyweight.show(context, viewBinding.bannerAdContainer, null)
            }

            override fun onTimeout() {
            }
        }, lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // RewardEvent is an import alias of EmptyMarker, so both posts use the same class name as
        // their event key, once directly on the bus and once through BusPoster.
        val rewardEvent = RewardEvent()
        // The provider is application-scoped, so the bus outlives this activity and can still
        // deliver the events after destruction.
        val provider = ApplicationScopeViewModelProvider
        val core = provider.getViewModel(FlowBusCore::class.java)
        val rewardEventName = RewardEvent::class.java.name
        core.postEvent(rewardEventName, rewardEvent, 0L)
        val marker = EmptyMarker()
        val markerCore = provider.getViewModel(FlowBusCore::class.java)
        val markerName = EmptyMarker::class.java.name
        BusPoster.postToBus("", "", markerName, markerCore, markerName, marker, 0L)
    }

}
