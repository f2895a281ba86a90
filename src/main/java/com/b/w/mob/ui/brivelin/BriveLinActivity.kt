/*
 * Shows a task screen with the signed-in user's avatar and nickname, a flipping label banner, a
 * coin counter with a progress bar, and a task list grouped by day. Each of these is kept current
 * by collecting flows from the view model and the task DAO while the activity is resumed. The list
 * adapter calls back into this activity through the listener interface. onTaskOverdue either sends
 * an auth request or loads and shows an ad, and onTaskReceived marks a task's reward as taken.
 * Task changes are written on the IO dispatcher, while the adapter is notified at once on the main
 * thread. Auth results arrive through an application-scoped flow bus, and a successful login marks
 * progress on the first task.
 */
package com.b.w.mob.ui.brivelin

import app.ads2.Ad as AdFlyweight
import ads.RequestValidator as AdReporter
import app.ads2.AdEventListener as AdShowListener
import app.ads4.TimeoutListener as AdLoadCallback
import app.ads4.AdSlotManager as AdLoader
import app.error.AdError
import RenreLia.TimingReporter as EventReporter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.wechat.login.AuthResult as AuthEvent
import app.wechat.login.WechatLoginHelper as AuthHelper
import com.b.w.mob.ui.brivelin.databinding.ActivityBriveLinBinding
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import flipper.TextFlipAdapter
import imageloader.ImageLoaders
import imagerequest.ImageRequest as LoadRequest
import imagetransform.CircleTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.brivelin.store.DatabaseHolder as BriveLinDatabase
import app.brivelin.store.BriveLinTask as NoviceTask
import app.brivelin.store.toJson
import app.brivelin.TaskListener as AdRewardListener
import app.brivelin.BriveLin as NoviceTaskManager
import sound.SoundPlayer as NoviceAwardVibrator
import helper.ActivityHelper as StatusBarHelper
import app.ad.report.StringLookup as StringDecoder
import app.text.Notifier as ToastHelper
import toaststyle.ToastStyle
import Eddd844Ed9d.LoginCallback as LoginCallbackProxy
import Eddd844Ed9d.UserSession as UserManager

class BriveLinActivity : BaseActivity(), AdRewardListener {
    override fun getPageName() = StringDecoder.decode("", "")

    /**
     * Scoped to this activity; the viewModel override hands the same instance to BaseActivity.
     */
    private val noviceViewModel by viewModels<BriveLinViewModel>()
    override val viewModel: BriveLinViewModel get() = noviceViewModel

    override fun initView() {
        StatusBarHelper.setDarkText(this, false)
        // 用户信息
        val avatarView = noviceBinding.avatar
        // The avatar may be null when no user info has been emitted yet, and it is still passed as
        // the request data.
        val avatar = UserManager.userInfoFlow.value?.avatar
        val imageLoader = ImageLoaders.of(avatarView.context)
        val requestBuilder = LoadRequest.Builder(avatarView.context)
        requestBuilder.data = avatar
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(CircleTransformation())
        // Loading is asynchronous, and the image is cropped to a circle before it is set on the
        // view.
        imageLoader.enqueue(targetBuilder.build())
        //昵称
        noviceBinding.nickname.text = (UserManager.userInfoFlow.value?.nickname ?: "")
        noviceBinding.back.setOnClickListener(::onBackClicked)


        // 适配器
        noviceBinding.stepList.adapter = stepAdapter
        // Nested scrolling is turned off so the task list scrolls with its parent rather than on
        // its own.
        noviceBinding.list.setNestedScrollingEnabled(false)
        noviceBinding.list.adapter = adapter

        // 新手标签
        lifecycleScope.launchWhenResumed {
            noviceViewModel.labelsFlow.collect {
                // A new flip adapter is built for every emission, replacing the previous one, and
                // flipping is restarted.
                val flipAdapter = TextFlipAdapter<String>(this@BriveLinActivity)
                flipAdapter.setItems(it.map { v -> getString(R.string.Ajjj9j446Aj, v) })
                noviceBinding.flipper.setFlipAdapter(flipAdapter)
                noviceBinding.flipper.startFlipping()

            }
        }
        // 进度
        lifecycleScope.launchWhenResumed {
            // Emits the completed reward total for the current day mode; a null total is treated
            // as 0 by updateProgress.
            BriveLinDatabase.dao.observeCompletedReward(NoviceTaskManager.dayMode)
                .collect { updateProgress(it) }
        }
        // 任务列表
        lifecycleScope.launchWhenResumed {
            BriveLinDatabase.dao.observeTasks(NoviceTaskManager.dayMode)
                .collect {
                    // groupBy keeps the order in which days first appear, so tasks with days 1, 1,
                    // 2 give two entries: day 1 with two tasks, then day 2 with one.
                    it.groupBy { a -> a.day }.entries.toList().let { es ->
                        adapter.setItems(es, true)
                    }
                }
        }


        // 更新状态
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserManager.isLoggedIn()) {
                BriveLinDatabase.dao
                    .markFirstTaskProgress(NoviceTaskManager.dayMode, NoviceTaskManager.daysSinceStart)
            }
        }
        // 授权异步任务的回调
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observe<AuthEvent>(
            this,
            AuthEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) {
            AuthHelper
                .onAuthResult(this, it,
                    object : LoginCallbackProxy {
                        // After hiding the loading UI and showing a toast, this repeats the same
                        // first-task progress update that initView does for users who are already
                        // logged in.
                        override fun onSuccess() {
                            hideLoading()
                            ToastHelper.show(
                                "", "",
                                ToastStyle.instance
                            )
                            lifecycleScope.launch(Dispatchers.IO) {
                                BriveLinDatabase.dao
                                    .markFirstTaskProgress(NoviceTaskManager.dayMode, NoviceTaskManager.daysSinceStart)
                            }
                        }

                        override fun onFailure() {
                            hideLoading()
                            ToastHelper.show(
                                "", "",
                                ToastStyle.instance
                            )
                        }

                        override fun onCancel() {}

                        fun onStart() {}
                    })

        }
    }

    /**
     * Inflated on first access under a lock; initView and the binding override share this one
     * instance.
     */
    private val noviceBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBriveLinBinding.inflate(layoutInflater)
    }
    override val binding: ActivityBriveLinBinding get() = noviceBinding

    // 适配器
    private val adapter by lazy {
        BriveLinAdapter(
            this,
            NoviceTaskManager.daysSinceStart,
            this,
        )
    }
    private val stepAdapter by lazy {
        BriveLinStepAdapter(
            this,
        )
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    // 数值与进度条动画
    private fun updateProgress(total: Int?) {
        // Uses the number currently shown as the start value, so coinText must hold a plain
        // integer string, or toInt throws NumberFormatException.
        val current = noviceBinding.coinText.text.toString().toInt()
        val textView = noviceBinding.coinText
        // A null total becomes 0, so the counter animates down to zero.
        val target: Number = total ?: 0
        // Counts from the shown value to the target over 500 ms, speeding up toward the end.
        val textAnimator = ValueAnimator.ofFloat(current.toFloat(), target.toFloat()).setDuration(500L)
        val format = StringDecoder.decode("", "") +
            StringDecoder.decode(if (target is Float) "" else "", "") + 'f'
        textAnimator.interpolator = AccelerateInterpolator()
        textAnimator.addUpdateListener { textView.text = String.format(format, it.animatedValue) }
        textAnimator.start()
        val progressAnimator = ValueAnimator.ofInt(current, total ?: 0)
        progressAnimator.addUpdateListener {
            // Integer division maps the animated value to the bar, so a total of 250 gives
            // progress 25, and anything below 10 gives 0.
            noviceBinding.progressBar.progress = (it.animatedValue as Int) / 10
        }
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.duration = 500L
        progressAnimator.start()
    }

    /**
     * Reports an event named by the excited flag, then picks an action. excited forces the ad path
     * whatever the task's type. Type 1 sends an auth request, type 2 loads an ad, and any other
     * type does nothing after reporting.
     */
    override fun onTaskOverdue(task: NoviceTask, excited: Boolean) {
        // 埋点
        val profile = mutableMapOf<String, String>()
        val json = task.toJson()
        // Flattens every JSON field of the task into a string map for the event parameters.
        for (key in json.keys()) {
            profile[key] = json.get(key).toString()
        }
        EventReporter.reportTimedEvent(
            StringDecoder.decode(
                if (excited) "" else "",
                ""
            ), parameters = profile
        )

        // 任务类型[1=授权登录, 2=广告]
        val type = if (excited) 2 else task.type
        when (type) {
            1 -> {
                AuthHelper.sendAuthRequest(this)
            }

            2 -> {
                showLoadingDialog(com.b.w.mobile.ui.core.R.string.B7zzz567zzB)
                // The load runs in lifecycleScope, so it is tied to this activity's lifecycle.
                AdLoader.getInstance().loadAd(
                    2000, listener = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            hideLoading()
                            adFlyweight.show(
                                this@BriveLinActivity,
                                noviceBinding.container,
                                object : AdShowListener {
                                    override fun onAdImpression() {}

                                    override fun onAdError(adError: AdError) {}

                                    override fun onAdClicked() {}

                                    // Progress is counted here, when the ad reports its event, not
                                    // on impression.
                                    override fun reportAdEvent(
                                        uuid: String, slotId: Int, platformId: Int, adId: String,
                                        price: Long, adActivityTime: Long, requestId: String
                                    ) {
                                        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                        hideLoading()
                                        // 当天任务接近完成时交由任务管理处理
                                        if (task.dayMode == NoviceTaskManager.dayMode &&
                                            task.progress >= task.targetCount - 3
                                        ) {
                                            NoviceTaskManager.handleNearCompletion()
                                            return
                                        }
                                        // The task is changed in place before the comparison:
                                        // progress 3 of 5 becomes 4 and plays the in-progress
                                        // sound, while 4 of 5 becomes 5 and plays the completion
                                        // sound. Only exact equality counts as completion.
                                        if (++task.progress == task.targetCount) {
                                            NoviceAwardVibrator.instance.playSound(com.b.w.mobile.ui.core.R.raw.All141llAl7)
                                        } else {
                                            NoviceAwardVibrator.instance.playSound(com.b.w.mobile.ui.core.R.raw.Al862lll0lA)
                                        }
                                        // The save runs on IO while the adapter is notified at
                                        // once, so the list shows the changed object before the
                                        // write finishes.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            BriveLinDatabase.dao.updateTask(task)
                                        }
                                        adapter.notifyDataSetChanged()
                                        // The dialog receives the count still needed, for example
                                        // 5 - 4 = 1, along with the task's reward.
                                        val dialog: BaseDialog<*> = TaskConductDialog.newInstance(
                                            task.targetCount - task.progress,
                                            task.reward
                                        )
                                        dialog.show(
                                            supportFragmentManager,
                                            StringDecoder.decode("", "")
                                        )
                                    }
                                })
                        }

                        // On timeout the loading UI is hidden and a toast is shown, and the task
                        // is left unchanged.
                        override fun onTimeout() {
                            hideLoading()

                            ToastHelper.show(
                                "", "",
                                ToastStyle.instance
                            )
                        }
                    }, scope = lifecycleScope
                )
            }
        }
    }

    override fun onTaskReceived(task: NoviceTask) {
        // 埋点
        val profile = mutableMapOf<String, String>()
        val json = task.toJson()
        for (key in json.keys()) {
            profile[key] = json.get(key).toString()
        }
        EventReporter.reportTimedEvent(
            StringDecoder.decode(
                "",
                ""
            ), parameters = profile
        )
        // Sets the flag on the task object itself, so the adapter refresh below can show it before
        // the IO save completes.
        task.received = true
        lifecycleScope.launch(Dispatchers.IO) {
            BriveLinDatabase.dao.updateTask(
                task
            )
        }
        adapter.notifyDataSetChanged()
        val dialog: BaseDialog<*> = TaskReceivedDialog.newInstance(task.reward)
        dialog.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
        // Plays the reward sound after the dialog has been queued.
        NoviceAwardVibrator.instance.playSound(com.b.w.mobile.ui.core.R.raw.Ajj1A603jjj)
    }
}
