/*
 * Shows the second guide step as a full-screen, non-cancelable dialog. Its panel slides into place
 * and it shows the current user's nickname. A list offers three fixed modes of 3, 7 and 14 days.
 * Tapping a mode reports it with its day count, stores that day count through NoviceAwardStore and
 * starts BriveLinActivity. It then plays a click sound and removes this dialog through a fragment
 * transaction.
 */
package com.b.w.mob.ui.brivelin

import app.ad.report.StringLookup
import helper.ActivityHelper
import RenreLia.TimingReporter
import app.brivelin.BriveLin as NoviceAwardStore
import sound.SoundPlayer
import Eddd844Ed9d.UserSession

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.b.w.mob.ui.brivelin.databinding.DialogBriveLinGuide2Binding
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinGuide2ModeBinding
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class BriveLinGuide2Dialog : BaseDialog<DialogBriveLinGuide2Binding>() {

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogTag() = StringLookup.lookup("", "")
    override fun getDimAmount() = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBriveLinGuide2Binding.inflate(inflater, container, false)

    override fun initViews() {
        ActivityHelper.showLoadingDialog(requireActivity(), false)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 面板滑入动画
        val anim = ValueAnimator.ofFloat(resources.getDimension(com.b.w.mobile.ui.core.R.dimen.slide_offset), 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.panel.translationY = value
            }
            duration = 700
        }
        anim.start()

        // 显示用户昵称
        binding.nickname.text = UserSession.userInfoFlow.value?.nickname
        binding.list.adapter = BriveLinGuide2ListAdapter(requireContext())
    }

    /**
     * Each mode pairs title and hint string resources with the day count that is reported and
     * stored on click.
     */
    data class GuideMode(val titleRes: Int, val hintRes: Int, val day: Int)

    inner class BriveLinGuide2ListAdapter(context: Context) :
        BaseRecyclerViewAdapter<GuideMode, ItemBriveLinGuide2ModeBinding>(context) {

        init {
            // The items are fixed at construction, so the list always shows these three modes in
            // this order.
            setItems(listOf(
                GuideMode(R.string.guide_title_3, R.string.guide_hint_3, 3),
                GuideMode(R.string.guide_title_7, R.string.guide_hint_7, 7),
                GuideMode(R.string.guide_title_14, R.string.guide_hint_14, 14)
            ))
        }

        override fun createBinding(parent: ViewGroup, viewType: Int) =
            ItemBriveLinGuide2ModeBinding.inflate(LayoutInflater.from(context), parent, false)

        override fun bindItem(
            viewBinding: ItemBriveLinGuide2ModeBinding,
            data: GuideMode
        ) {
            val titleText = SpannableString(this@BriveLinGuide2Dialog.getString(data.titleRes)).apply {
                // The span colors from the first character through the first occurrence of the
                // looked-up marker. If the marker sits at index 4, characters 0 to 4 are colored,
                // with an exclusive end of 5. If the marker is absent, indexOf returns -1, the end
                // becomes 0 and nothing is colored.
                setSpan(
                    ForegroundColorSpan(Color.parseColor(StringLookup.lookup("", ""))),
                    0,
                    indexOf(StringLookup.lookup("", ""))+1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            viewBinding.title.text = titleText
            viewBinding.hint.setText(data.hintRes)
            // The adapter and the outer dialog are passed in explicitly so handleModeClick can
            // reach the context and the fragment manager.
            viewBinding.itemLayout.setOnClickListener { handleModeClick(data, this, this@BriveLinGuide2Dialog, it) }
        }

        private fun handleModeClick(
            data: GuideMode,
            adapter: BriveLinGuide2ListAdapter,
            dialog: BriveLinGuide2Dialog,
            v: View
        ) {
            // The event carries the chosen day count as its single parameter, for example 7 for
            // the second item.
            TimingReporter.reportTimedEvent(StringLookup.lookup("", ""), parameters = mapOf(StringLookup.lookup("", "") to data.day))
            // The day mode is stored before BriveLinActivity starts.
            NoviceAwardStore.setDayMode(data.day)
            // The adapter's context is the one from requireContext() passed in by initViews.
            adapter.context.startActivity(Intent(adapter.context, BriveLinActivity::class.java))
            SoundPlayer.play(com.b.w.mobile.ui.core.R.raw.click_sound)
            // The dialog is removed with a transaction instead of being dismissed, and allowing
            // state loss lets this run after the activity has saved its state.
            dialog.requireActivity().supportFragmentManager.beginTransaction()
                .remove(dialog).commitAllowingStateLoss()
        }
    }
}
