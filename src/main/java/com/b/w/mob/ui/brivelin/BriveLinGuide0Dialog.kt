/*
 * Shows a full-screen, undimmed guide dialog with three items that the back button and outside
 * touches cannot close. When the dialog opens, one intro animator fades in the header and hint and
 * scales the attached item views. When the intro ends, a coroutine starts three pulse animators,
 * one per item, at staggered times. Each pulse starts itself again 400 ms after it finishes.
 * Tapping any item swaps this dialog for BriveLinGuide1Dialog in a single fragment transaction.
 */
package com.b.w.mob.ui.brivelin

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import helper.ActivityHelper
import RenreLia.TimingReporter
import com.b.w.mob.ui.brivelin.databinding.DialogBriveLinGuide0Binding
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinGuide0Binding
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * createBinding inflates the layout, initViews sets up the list and animations, and the inner
 * adapter handles the item taps that move on to the next guide step.
 */
class BriveLinGuide0Dialog : BaseDialog<DialogBriveLinGuide0Binding>() {

    override fun getDialogTag(): String = StringLookup.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = DialogBriveLinGuide0Binding.inflate(inflater, container, false)

    /**
     * MATCH_PARENT in both directions fills the window, and a dim amount of 0 leaves whatever is
     * behind the dialog undarkened.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        ActivityHelper.reportAudit(requireActivity(), false)
        // With both flags cleared, an item tap is the only way out of this dialog.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        binding.recyclerView.adapter = BriveLinGuide0ListAdapter(requireContext())
        // getDimension returns pixels as a float; truncating it to Int gives the value used for
        // both gaps.
        val spacing = resources.getDimension(R.dimen.guide_item_spacing).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(3, spacing, spacing, false))

        // Fades in the guide and scales up every visible item
        val introAnim = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.headerView.alpha = value
                binding.hintView.alpha = value
                // childCount counts only the item views attached right now, so items laid out
                // after a frame are not scaled in that frame.
                val layoutManager = binding.recyclerView.layoutManager!!
                repeat(layoutManager.childCount) { i ->
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = value
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = value
                }
            }
            // Tension 1.25 carries the value a little past 1 before it settles, so the items
            // briefly grow above full size.
            interpolator = OvershootInterpolator(1.25f)
            duration = 400
        }

        // Each item pulses and restarts its pulse 400 ms after it ends
        val item0Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = value
            }
            // The acceleration spans the whole 1 → 1.05 → 1 run, so the swell starts slowly and
            // the return to 1 is quick.
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Restarting from a coroutine instead of using repeatCount adds the 400 ms
                    // gap, so each cycle lasts 900 ms. lifecycleScope cancels restarts that are
                    // still waiting once the fragment is destroyed.
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Same pulse and restart loop as item0Anim, but for the child at index 1.
        val item1Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = value
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Same pulse and restart loop again, for the child at index 2.
        val item2Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = value
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // After the intro, starts the item pulses one after another
        introAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Counted from the end of the intro, item 0 starts at 70 ms, item 1 at 240 ms and
                // item 2 at 410 ms. The pulses stay 170 ms apart because each one loops on the
                // same 900 ms cycle.
                lifecycleScope.launch {
                    delay(70)
                    item0Anim.start()
                    delay(170)
                    item1Anim.start()
                    delay(170)
                    item2Anim.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Only the intro is started here; the pulses depend on its end listener.
        introAnim.start()
    }

    /**
     * The adapter is inner so that its click handler can reach the dialog's activity and dismiss
     * the dialog.
     */
    inner class BriveLinGuide0ListAdapter(context: Context) :
        BaseRecyclerViewAdapter<Any, ItemBriveLinGuide0Binding>(context) {
        init {
            // This list only fixes the item count at three; bindItem never reads data.
            setItems(listOf("", "", ""))
        }

        override fun bindItem(viewBinding: ItemBriveLinGuide0Binding, data: Any) {
            viewBinding.contentView.setOnClickListener {
                TimingReporter.logTimedAction(StringLookup.decode("", ""))
                // Removing this dialog and adding the next step in one transaction makes the
                // switch happen together. commitAllowingStateLoss lets the commit go through even
                // after the activity's state has been saved.
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this@BriveLinGuide0Dialog)
                    .add(BriveLinGuide1Dialog(), StringLookup.decode("", ""))
                    .commitAllowingStateLoss()
                // Dismissing with state loss allowed likewise avoids an exception when the click
                // arrives after the state has been saved.
                dismissAllowingStateLoss()
            }
        }

        /**
         * The item is inflated without being attached to parent, because RecyclerView attaches
         * item views itself.
         */
        override fun createBinding(parent: ViewGroup, viewType: Int) =
            ItemBriveLinGuide0Binding.inflate(LayoutInflater.from(context), parent, false)

    }
}
