/*
 * Shows a fixed seven-day list of daily rewards and marks the days up to currentDay as claimed.
 * The list is handed to the base adapter in init, and onBindItem reads it back together with
 * currentDay to set each row's icons, amount and claimed state.
 */
package com.b.w.mobile.ui.core.signin

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import com.b.w.mobile.ui.core.BaseRvAdapter
import com.b.w.mobile.ui.core.databinding.ItemSignBinding
import userdata.DailyReward

class SignInAdapter(context: Context) : BaseRvAdapter<DailyReward, ItemSignBinding>(context) {
    /**
     * Count of claimed days; 0 marks nothing because days start at 1. Every assignment rebinds all
     * rows.
     */
    var currentDay: Int = 0
        set(currentDay) {
            field = currentDay
            notifyDataSetChanged()
        }
    private val rewards = arrayListOf(
        DailyReward(1, StringLookup.decode("", "")),
        DailyReward(2, StringLookup.decode("", "")),
        DailyReward(3, StringLookup.decode("", "")),
        DailyReward(4, StringLookup.decode("", "")),
        DailyReward(5, StringLookup.decode("", "")),
        DailyReward(6, StringLookup.decode("", "")),
        DailyReward(7, StringLookup.decode("", ""))
    )

    init {
        setData(rewards, true)
    }

    /**
     * Enlarges all but the last character to 20dp, so a four-character string gets indices 0 to 2
     * enlarged.
     */
    fun styleText(str: String): SpannableString {
        val ss = SpannableString(str)
        val length = str.length
        ss.setSpan(AbsoluteSizeSpan(20, true), 0, length - 1, 33)
        return ss
    }

    override fun onBindItem(binding: ItemSignBinding, position: Int) {
        val reward = items[position]
        binding.dayText.text = reward.day.toString() + StringLookup.decode("", "")

        // Only position 6, the seventh day, swaps the bonus icon for the coin and gift icons.
        if (position == 6) {
            setInvisible(binding.bonusIcon)
            setVisible(binding.coinIcon)
            setVisible(binding.giftIcon)
        } else {
            setInvisible(binding.coinIcon)
            setVisible(binding.bonusIcon)
            setInvisible(binding.giftIcon)

        }
        binding.moneyText.text = (reward.money)

        // With currentDay 3, days 1 to 3 are dimmed to half opacity and marked claimed.
        if (reward.day <= currentDay) {
            binding.root.alpha = 0.5f
            setVisible(binding.claimedMark)
        } else {
            binding.root.alpha = 1.0f
            setGone(binding.claimedMark)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSignBinding {
        return ItemSignBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    /**
     * Uses the local list's size, so the base adapter's items must hold at least seven entries for
     * the lookup in onBindItem.
     */
    override fun getItemCount(): Int {
        return rewards.size
    }
}
