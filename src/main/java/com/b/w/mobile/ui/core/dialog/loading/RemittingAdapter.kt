/*
 * Binds each step of a progress list to a row that shows its title and an icon picked by status.
 * When a step with status 2 is bound, its icon is animated. When that animation ends, the step
 * becomes 3, the next step becomes 2, and the whole list is rebound, which starts the next step's
 * animation. Steps advance this way, one after another, until the step at index 2 finishes.
 */
package com.b.w.mobile.ui.core.dialog.loading

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.ad.report.StringLookup
import app.status.StatusInfo as StatusItem
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemRemittingDialogBinding

class RemittingAdapter(context: Context): BaseRecyclerViewAdapter<StatusItem, ItemRemittingDialogBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemRemittingDialogBinding {
        return ItemRemittingDialogBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: ItemRemittingDialogBinding,
        data: StatusItem
    ) {
        viewBinding.title.text = data.title
        // Status 1: waiting, 2: in progress (animated), 3: done
        when (data.status) {
            1 -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.Gq829qG9qqq))
            }
            2 -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.GqG7520qqqq))
                // The position comes from indexOf, which matches by equality, so it names the
                // first item equal to data.
                animateStep(viewBinding.icon, items.indexOf(data))
            }
            3 -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.Gqq8qq428qG))
            }
            else -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.Gq829qG9qqq))
            }
        }
    }

    fun animateStep(
        image: ImageView,
        position: Int
    ) {
        // Animates a float property of the icon from 0 to 360 at a constant rate, taking one
        // second per pass.
        ObjectAnimator.ofFloat(image, StringLookup.decode("", ""), 0F, 360F).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Mark this step done and start the next one
                    items[position].status = 3
                    // Only indices 0 and 1 promote a successor, so the step at index 2 just
                    // finishes and nothing after it is started.
                    if (position < 2) {
                        items[position + 1].status = 2
                    }
                    // Rebinding runs bindItem for the promoted step, and its status 2 starts that
                    // step's own animation, which chains the steps together.
                    notifyDataSetChanged()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Five repeats give six passes, so onAnimationEnd fires after about 6000 ms, and each
            // step stays in progress that long.
            repeatCount = 5
        }.start()
    }
}
