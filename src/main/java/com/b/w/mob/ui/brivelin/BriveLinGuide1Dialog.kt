/*
 * Shows a full-screen, undimmed, non-cancelable guide dialog that calls
 * ActivityHelper.showLoadingDialog with false and then animates its icon. The icon bounces in by
 * scaling from 0.2 to 1. Only when that ends does the ring start spinning endlessly. Tapping the
 * icon reports an event, adds BriveLinGuide2Dialog to the activity's fragment manager and
 * dismisses this dialog, so the two steps appear in sequence.
 */
package com.b.w.mob.ui.brivelin

import app.ad.report.StringLookup
import helper.ActivityHelper
import RenreLia.TimingReporter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import com.b.w.mob.ui.brivelin.databinding.DialogBriveLinGuide1Binding
import com.b.w.mobile.ui.core.BaseDialog

class BriveLinGuide1Dialog : BaseDialog<DialogBriveLinGuide1Binding>() {

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogTag() = StringLookup.lookup("", "")
    override fun getDimAmount() = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBriveLinGuide1Binding.inflate(inflater, container, false)

    /**
     * Back presses and outside touches are disabled, so the icon click listener is the only exit
     * this method sets up.
     */
    override fun initViews() {
        ActivityHelper.showLoadingDialog(requireActivity(), false)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 播放图标的弹跳动画
        val anim = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.icon.scaleX = value
                binding.icon.scaleY = value
            }
            // A tension of 1.3 makes the scale pass slightly above 1 before settling at 1, which
            // gives the bounce.
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
        }
        // 动画完成之后再播放装饰外圈的旋转动画
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // A single target value makes ObjectAnimator start from the property's current
                // value (the property name comes from StringLookup). Each turn takes 7 s and
                // restarts forever. Because it is built in onAnimationEnd, it begins only after
                // the 400 ms bounce.
                ObjectAnimator.ofFloat(binding.ring, StringLookup.lookup("", ""), 360f).apply {
                    duration = 7000
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
            }
        })
        anim.start()

        binding.icon.setOnClickListener {
            // 统计点击事件
            TimingReporter.reportTimedEvent(StringLookup.lookup("", ""))
            // 打开第二步操作的对话框
            requireActivity().supportFragmentManager.beginTransaction()
                .add(BriveLinGuide2Dialog(), StringLookup.lookup("", ""))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }
}
