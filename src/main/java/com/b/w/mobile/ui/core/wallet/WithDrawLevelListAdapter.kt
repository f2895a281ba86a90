/*
 * Binds each RateTier row of a withdrawal level list, showing a label built from the tier's level
 * and cnt, plus its rate as a percentage. The user's current tier gets its two texts recolored. A
 * row counts as current when UserSession's click count has reached its cnt but not the next row's
 * cnt, or when it is the last row and its cnt has been reached. The last row also hides its
 * divider.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup
import app.util.ViewUtils
import app.wallet.RateTier
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.databinding.ItemLevelRatioBinding

class WithDrawLevelListAdapter(context: Context) :
    BaseRecyclerViewAdapter<RateTier, ItemLevelRatioBinding>(context) {

    override fun bindItem(viewBinding: ItemLevelRatioBinding, data: RateTier) {
        val builder = StringBuilder()
        // PrefixedIntAppender writes the level into the builder first; cnt and a looked-up suffix
        // are then appended to the same builder.
        PrefixedIntAppender.append(builder, data.level, "", "")
        viewBinding.levelText.text = builder.append(data.cnt)
            .append(StringLookup.lookup("", "")).toString()
        viewBinding.ratioText.text = "${data.rate}%"
        // Example with cnts 0, 10, 20 in that order and a click count of 15: the 10 row passes 15
        // >= 10 and 15 < 20, so only it is colored; the 20 row fails the first test.
        if (UserSession.getClickCount() >= data.cnt) {
            // The row's position comes from indexOf, which returns the first element equal to
            // data.
            if (items.indexOf(data) != items.size - 1) {
                if (UserSession.getClickCount() < items[items.indexOf(data) + 1].cnt) {
                    viewBinding.levelText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
                    viewBinding.ratioText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
                }
            } else {
                viewBinding.levelText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
                viewBinding.ratioText.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            }
        }
        // The last row has no next tier, so reaching its cnt is enough to mark it as current.
        if (items.indexOf(data) == items.size - 1) {
            ViewUtils.hide(viewBinding.divider)
            if (UserSession.getClickCount() >= data.cnt) {
                viewBinding.levelText.setHighlightColor()
                viewBinding.ratioText.setHighlightColor()
            }
        } else {
            if (UserSession.getClickCount() >= data.cnt) {
                if (UserSession.getClickCount() < items[items.indexOf(data) + 1].cnt) {
                    viewBinding.levelText.setHighlightColor()
                    viewBinding.ratioText.setHighlightColor()
                }
            }
        }
    }

    /**
     * Parses a looked-up color string with Color.parseColor, which throws IllegalArgumentException
     * for a string it cannot parse.
     */
    fun TextView.setHighlightColor() {
        setTextColor(Color.parseColor(StringLookup.lookup("", "")))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemLevelRatioBinding {
        return ItemLevelRatioBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
