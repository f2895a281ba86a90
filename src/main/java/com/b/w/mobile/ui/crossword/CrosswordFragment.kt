/*
 * Runs a crossword guessing screen: it binds view-model flows to the views, sends option taps into
 * answer checking, and grants extra hints through a rewarded ad. initView wires the adapters,
 * listeners and one collector per flow, then applies a PlayTimes config and calls refreshBoard. A
 * correct option opens a reward dialog that reveals the answer once and advances the view model.
 * CrosswordView then reports the end of its answer animation through onAnimationEnd2, which
 * refreshes the board again. The hint listener requests an ad and, when the ad reports its event,
 * buys a hint and refreshes the board.
 */
package com.b.w.mobile.ui.crossword

import helper.ActivityHelper
import RenreLia.TimingReporter
import sound.SoundPlayer as SoundController
import sound.SoundPlayer
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdsManager
import listener.AnswerListener
import app.config.ActivityHandler
import app.error.AdError
import app.idiom.db.IdiomDbLoader
import app.level.PlayTimes
import app.text.Notifier
import app.util.ToastUtils
import app.util.ViewUtils
import ad.banner.DialogShow as BannerDialogs
import E8bbbbbE773.RewardListener
import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.crossword.databinding.FragmentCrosswordBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements AnswerListener<String> so the options adapter can deliver taps to onAnswerSelected,
 * and CrosswordView's animation-end listener so the board reloads after a correct answer.
 */
class CrosswordFragment : BaseFragment<FragmentCrosswordBinding>(), AnswerListener<String>,
    CrosswordView.OnAnswerRightAnimEndListener {

    /**
     * Scoped to this fragment by viewModels(); its flows drive the board, the counters and the
     * option list.
     */
    private val mViewModel: CrosswordFragmentViewModel by viewModels()

    /**
     * Created lazily on first use; paused in onPause and released in onDestroy.
     */
    private val mEffect by lazy { SoundController() }

    /**
     * Lazy creation calls requireContext, so first access must come after attach; it happens in
     * initView. Setting this fragment as the click listener is the path by which option taps reach
     * onAnswerSelected.
     */
    private val mOptionsAdapter: CrosswordOptionsAdapter by lazy {
        CrosswordOptionsAdapter(requireContext()).apply { onItemClickListener = this@CrosswordFragment }
    }

    private val mLevelsAdapter: CrosswordLevelAdapter by lazy { CrosswordLevelAdapter(requireContext()) }

    /**
     * One shared instance serves both coinText and hintButton.
     */
    private val mOnClickListener by lazy { RevealClickListener() }

    /**
     * Handles a hint request that is paid for by watching an ad.
     */
    inner class RevealClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            TimingReporter.recordTimedEvent(StringLookup.lookup(name = "", path = ""))
            // A coin count of zero only posts a notice; the ad request below still goes ahead.
            if (0 == mViewModel.coinCountFlow.value.toInt()) {
                Notifier.sendMessage(tag = "", message = "", muter = ToastUtils)
            }
            // Loading is shown before the request; both the loaded path and the timeout path call
            // hideLoading.
            showHintText(StringLookup.lookup(name = "", path = ""))
            AdsManager.getInstance()
                .requestAd(2_000, callback = object : AdLoadCallback {
                    override fun onAdLoaded(ad: Ad) {
                        hideLoading()
                        // requireActivity throws if the fragment is no longer attached when the ad
                        // finishes loading.
                        ad.show(requireActivity(), binding.root, object : AdEventListener {
                            override fun onAdImpression() {}

                            override fun onAdError(adError: AdError) {
                                Notifier.sendMessage(tag = "", message = "", muter = ToastUtils)
                            }

                            override fun onAdClicked() {}

                            // The hint is granted here, not in onAdImpression: the request is
                            // validated, a notice is posted, a hint is purchased and the board is
                            // refreshed to show it. The price and time arguments are not used.
                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                validateRequest("", "", uuid, "", "", adId, "", "", requestId)
                                Notifier.sendMessage(tag = "", message = "", muter = ToastUtils)
                                mViewModel.purchaseHint()
                                mViewModel.refreshBoard()
                            }
                        })
                    }

                    // On timeout, loading is hidden and a notice is posted; no hint is granted.
                    override fun onTimeout() {
                        hideLoading()
                        Notifier.sendMessage(tag = "", message = "", muter = ToastUtils)
                    }
                }, scope = lifecycleScope)
        }
    }

    override fun getPageName(): String {
        return StringLookup.lookup(name = "", path = "")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentCrosswordBinding {
        return FragmentCrosswordBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        // Databases are initialised before any view-model call in this method.
        IdiomDbLoader.initDatabases(requireContext())
        binding.apply {
            coinCountText.typeface = Typeface.createFromAsset(
                requireContext().assets,
                StringLookup.lookup(name = "", "")
            )
            coinCountText.paint.isFakeBoldText = true
            optionsList.adapter = mOptionsAdapter
            levelList.adapter = mLevelsAdapter
            // After each run, the animation waits 1500 ms in lifecycleScope, then rewinds to frame
            // 0 so the next tap starts it from the beginning.
            animView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(1500L)
                        animView.progress = 0f
                    }
                }
            })
            animView.progress = 0f
            animView.setOnClickListener {
                showInfoDialog(view = it)
            }
            crosswordView.setOnAnswerRightAnimEndListener(this@CrosswordFragment)
            // Each collect suspends for as long as its flow runs, so every flow gets its own
            // coroutine.
            lifecycleScope.launchWhenCreated {
                mViewModel.configFlow.collect {
                    // A null config is skipped, which leaves the previous counts on screen.
                    if (null != it) {
                        coinCountText.text = it.increaseTimes.toString()
                        coinText.text = getString(
                            R.string.crossword_add_times,
                            it.increaseTimes
                        )
                    }
                }
            }
            lifecycleScope.launchWhenCreated {
                mViewModel.hintCountFlow.collect {
                    countdownText.text = getString(
                        R.string.crossword_countdown,
                        it
                    )
                    // With zero hints left, the coin text and countdown are shown and the board
                    // and options are hidden; any other count reverses this. The end sound plays
                    // only while the fragment is visible.
                    if (0 == it) {
                        if (isVisible) {
                            mEffect.play(
                                resourceId = com.b.w.mobile.ui.core.R.raw.countdown_end,
                                i = 0
                            )
                        }
                        ViewUtils.setVisible(view = coinText)
                        ViewUtils.setVisible(view = countdownView)
                        ViewUtils.setGone(view = optionsList)
                        ViewUtils.setGone(view = crosswordView)
                    } else {
                        ViewUtils.setGone(view = coinText)
                        ViewUtils.setGone(view = countdownView)
                        ViewUtils.setVisible(view = optionsList)
                        ViewUtils.setVisible(view = crosswordView)
                    }
                }
            }
            lifecycleScope.launchWhenCreated {
                mViewModel.coinCountFlow.collect {
                    hintCountText.text = getString(
                        R.string.crossword_hint_count,
                        it
                    )
                }
            }
            lifecycleScope.launchWhenCreated {
                mViewModel.clueFlow.collect {
                    // A null pair is skipped, but both members are asserted non-null, so a pair
                    // with a null member throws here.
                    if (null != it) {
                        crosswordView.setWords(
                            word0 = it.first!!,
                            word1 = it.second!!
                        )
                    }
                }
            }
            lifecycleScope.launchWhenCreated {
                mViewModel.suggestionsFlow.collect {
                    // Appends the matched character to the emitted list itself, so the correct
                    // answer is always among the options. The shuffle then varies its position;
                    // for example, suggestions a, b, c plus matched x give four options in random
                    // order. Null or empty lists are ignored.
                    if (!it.isNullOrEmpty()) {
                        it.add(crosswordView.getMatchedChar())
                        mOptionsAdapter.setItems(it.shuffled(), true)
                    }
                }
            }
            lifecycleScope.launchWhenCreated {
                mViewModel.cellsFlow.collect {
                    // Null or empty cell lists are ignored, so the previous levels stay displayed.
                    if (!it.isNullOrEmpty()) {
                        mLevelsAdapter.setItems(it, true)
                    }
                }
            }
            // Fixed counts are applied before the first refreshBoard call.
            mViewModel.applyConfig(
                config = PlayTimes(
                    freeTimes = 20,
                    awardedTimes = 20,
                    increaseTimes = 10,
                    passTimes = 5
                )
            )
            mViewModel.refreshBoard()
            coinText.setOnClickListener(mOnClickListener)
            hintButton.setOnClickListener(mOnClickListener)
        }
    }

    /**
     * Compares the tapped option with CrosswordView's matched character; a match records an event
     * carrying currentIndex and opens the reward dialog.
     */
    override fun onAnswerSelected(t: String) {
        if (t == binding.crosswordView.getMatchedChar()) {
            TimingReporter.recordTimedEvent(
                StringLookup.lookup(
                    name = "",
                    path = ""
                ),
                paramsMap = mapOf(
                    StringLookup.lookup(
                        name = "",
                        path = ""
                    ) to mViewModel.currentIndex
                )
            )
            // Shared by both dialog callbacks so showAnswer runs at most once, whether the reward
            // fires, the dismiss fires, or both do.
            var isAnimPlayed = false
            val rewardDialog = createRewardDialog(
                positionText = StringLookup.lookup(
                    name = "",
                    path = ""
                )
            )
            rewardDialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!isAnimPlayed) {
                        isAnimPlayed = true
                        binding.crosswordView.showAnswer(answer = t, scope = lifecycleScope)
                    }
                }
            })
            // The dismiss listener is an ActivityHandler; its attachToActivity serves as the
            // dismiss callback and reveals the answer if the reward path has not already done so.
            rewardDialog.setOnDismissListener(object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    if (!isAnimPlayed) {
                        isAnimPlayed = true
                        binding.crosswordView.showAnswer(answer = t, scope = lifecycleScope)
                    }
                }
            })
            rewardDialog.show(
                childFragmentManager,
                StringLookup.lookup(
                    name = "",
                    path = ""
                )
            )
            // Advances right after the dialog is shown, without waiting for the reward or dismiss
            // callbacks.
            mViewModel.advance()
        } else {
            // On a miss, an event is recorded, CrosswordView's animation plays and the
            // answer_wrong sound plays through SoundPlayer directly rather than mEffect.
            TimingReporter.recordTimedEvent(StringLookup.lookup(name = "", path = ""))
            binding.crosswordView.playRightAnswerAnimation()
            SoundPlayer.play(resourceId = com.b.w.mobile.ui.core.R.raw.answer_wrong)
        }
    }

    /**
     * Called by CrosswordView when its answer animation ends; refreshing here loads the board for
     * the index set by advance.
     */
    override fun onAnimationEnd2() {
        mViewModel.refreshBoard()
    }

    /**
     * Builds a new reward dialog on each call and hands it to BannerDialogs together with
     * childFragmentManager.
     */
    private fun showInfoDialog(view: View) {
        BannerDialogs.showDialog(
            "",
            "",
            childFragmentManager,
            "",
            "",
            createRewardDialog(
                positionText = StringLookup.lookup(
                    name = "",
                    path = ""
                )
            ),
            childFragmentManager
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player is released with the fragment itself rather than its view.
        mEffect.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Sound is paused when the fragment pauses; onResume does not restart it.
        mEffect.pause()
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is reapplied on every resume, with transparent set to false.
        ActivityHelper.setFullScreen(activity = requireActivity(), transparent = false)
    }
}
