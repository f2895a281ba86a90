/*
 * Shows a chat screen whose messages come from a view model, and puts a reward dialog in front of
 * any action on a clicked message. start packs a title, a title resource and a group type into an
 * Intent. initView reads the title and group type back, wires the list, subscribes to three
 * view-model flows and then calls load. A message click stores its id and position and shows the
 * dialog; onReward passes them to the view model and clears them. A sound starts in initView and
 * onRestart, pauses and resumes with the activity, and is released in onDestroy.
 */
package com.b.w.mobile.ui.gchat.simple

import sound.SoundPlayer
import RenreLia.TimingReporter
import E8bbbbbE773.RewardListener
import helper.ActivityHelper
import ad.banner.DialogShow as BannerDialogs
import app.ad.report.StringLookup
import app.chat.MessageClickListener
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.gchat.databinding.ActivitySimpleChatBinding

class SimpleChatActivity:BaseActivity(), MessageClickListener, RewardListener {
    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    override val viewModel: SimpleChatActivityViewModel by viewModels()
    private val messageAdapter by lazy {
        // The adapter gets an int extra from the launching Intent, or 0 when that extra is absent.
        SimpleChatMessageAdapter(this, intent.getIntExtra(StringLookup.decode("", ""), 0), this)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val soundPlayer by lazy {
        SoundPlayer()
    }

    override val binding by lazy {
        ActivitySimpleChatBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(title: String, titleRes: Int, groupType: Int, context: Context) {
            val intent = Intent(context, SimpleChatActivity::class.java)
            intent.putExtra(StringLookup.decode("", ""), title)
            intent.putExtra(StringLookup.decode("", ""), titleRes)
            intent.putExtra(StringLookup.decode("", ""), groupType)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, ActivityHelper.getStatusBarHeight(this),
            0, 0
        )
        binding.backButton.setOnClickListener { finish() }
        title=intent.getStringExtra(StringLookup.decode("", ""))
        binding.titleView.text = title
        // Stacking from the end keeps a short list pinned to the bottom of the screen.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = messageAdapter
        lifecycleScope.launchWhenCreated {
            viewModel.messages.collect { items ->
                if (items != null) {
                    // Each emission replaces the whole list, then jumps to the last item (with 5
                    // items, index 4); null emissions are ignored.
                    messageAdapter.setItems(items, false)
                    layoutManager.scrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.newMessage.collect { item ->
                if (item != null) {
                    messageAdapter.addItem(item)
                    // The view jumps to a new message only when no smooth scroll is running, so it
                    // does not cut off an animation already in progress.
                    if (!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(messageAdapter.itemCount - 1)
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.pairUpdates.collect { item ->
                if (item != null) {
                    // The pair is read as (start, count): for example, (3, 2) redraws items 3 and
                    // 4 and scrolls to item 3.
                    messageAdapter.notifyItemRangeChanged(item.first, item.second)
                    layoutManager.scrollToPosition(item.first)
                }
            }
        }
        val groupType = intent.getIntExtra(StringLookup.decode("", ""), 0)
        // load runs after the collectors are launched, and uses the title set above.
        viewModel.load(groupType, title.toString())
        soundPlayer.play(com.b.w.mobile.ui.core.R.raw.AAyy822yy8y, 0)
    }

    /**
     * Shows a reward dialog; the clicked message is handled in onReward.
     */
    override fun onMessageClick(messageId: Int, position: Int) {
        TimingReporter.recordTimedAction(StringLookup.decode("", ""))
        val rewardDialog = createRewardDialog(StringLookup.decode("", ""))
        // The listener is set before the dialog is shown, so a reward from it calls onReward here.
        rewardDialog.setOnRewardListener(this)
        BannerDialogs.showDialog(
            "",
            "",
            supportFragmentManager,
            "",
            "",
            rewardDialog,
            supportFragmentManager,
        )
        // The clicked message is kept until onReward, and a later click overwrites it.
        pendingMessageId = messageId
        pendingPosition = position
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released last, after which no other lifecycle callback uses it.
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }
    override fun onResume() {
        super.onResume()
        ActivityHelper.setStatusBarLight(this, true)
        soundPlayer.resume()
    }

    override fun onRestart() {
        super.onRestart()
        soundPlayer.play(com.b.w.mobile.ui.core.R.raw.AAuuu8481uu, 0)

    }

    private var pendingMessageId = 0
    private var pendingPosition = 0

    override fun onReward() {
        viewModel.reportReward(pendingMessageId, pendingPosition)
        // Both values go back to 0, so a reward with no new click reports id 0 and position 0.
        pendingMessageId = 0
        pendingPosition = 0
    }
}
