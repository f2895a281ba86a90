package com.b.w.mobile.ui.pwheel

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bonus.TimesApplier
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.pwheel.databinding.ItemTreasureBoxBinding

/** One treasure box below the wheel: it opens once [needTimes] stamps have been gained today. */
class TreasureBox(val slotId: Int) {
    val needTimes: Int get() = slotId
    var progress: Int = 0
    var icon: Bitmap? = null
    var text: String = ""
}

/**
 * The four treasure boxes (1..4 stamps). A box whose stamps are all there hands its stamp count to
 * the [TimesApplier] when tapped (the fragment then shows the box's reward dialog).
 */
class PrizeWheelTreasureBoxesAdapter(context: Context, private val timesApplier: TimesApplier) :
    BaseRecyclerViewAdapter<TreasureBox, ItemTreasureBoxBinding>(context) {

    init {
        setItems((1..BOX_COUNT).map { TreasureBox(it) }, true)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTreasureBoxBinding =
        ItemTreasureBoxBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemTreasureBoxBinding, data: TreasureBox) {
        viewBinding.boxProgress.progress = data.progress
        data.icon?.let { viewBinding.boxIcon.setImageBitmap(it) }
        viewBinding.boxText.text = data.text
        viewBinding.root.setOnClickListener {
            if (data.progress >= FULL) {
                timesApplier.applyTimes(data.needTimes)
            }
        }
    }

    /**
     * The connector image drawn after the box of [slotId] (TreasureBoxesItemDecoration decodes it):
     * lit once that box's stamps are all there.
     */
    fun indexOfSlot(slotId: Int): Int {
        val box = items.firstOrNull { it.slotId == slotId }
        return if (box != null && box.progress >= FULL) R.drawable.treasure_link_on else R.drawable.treasure_link_off
    }

    fun setProgress(index: Int, progress: Int) {
        items[index].progress = progress
        notifyItemChanged(index)
    }

    fun setIcon(index: Int, bitmap: Bitmap) {
        items[index].icon = bitmap
        notifyItemChanged(index)
    }

    fun setText(index: Int, text: String) {
        items[index].text = text
        notifyItemChanged(index)
    }

    companion object {
        private const val BOX_COUNT = 4
        private const val FULL = 100
    }
}
