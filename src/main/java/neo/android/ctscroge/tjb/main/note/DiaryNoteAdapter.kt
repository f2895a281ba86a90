/*
 * Binds CountedEntry items into diary-note rows: content text, a count label, an icon picked by
 * the entry's icon number and a charge button. The button is disabled when the entry's wcTime
 * falls on the same formatted day as TimeSync.getElapsedMillis(), and clicks forward the entry to
 * onItemClickListener.
 */
package neo.android.ctscroge.tjb.main.note

import app.json.TimeSync

import app.ad.report.StringLookup

import jsonmodel.CountedEntry

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

import java.text.SimpleDateFormat
import java.util.TimeZone

import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.ItemDiaryNoteBinding

class DiaryNoteAdapter(context: Context) :
    BaseRecyclerViewAdapter<CountedEntry, ItemDiaryNoteBinding>(context) {

    /**
     * Two timestamps count as the same day when they format to equal strings under the looked-up
     * pattern and time zone; a fresh formatter is built on every call.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val sdf = SimpleDateFormat(StringLookup.lookup("", ""))
        sdf.timeZone = TimeZone.getTimeZone(StringLookup.lookup("", ""))
        val date1 = sdf.format(timestamp1)
        val date2 = sdf.format(timestamp2)
        return date1 == date2
    }

    override fun bindItem(
        viewBinding: ItemDiaryNoteBinding,
        data: CountedEntry
    ) {

        viewBinding.tvContent.setText(data.content)
        viewBinding.tvCount.text =
            StringLookup.lookup("", "") + data.count.toString() + ""

        // Icon values outside 1 to 6 match no branch, so the ImageView keeps whatever drawable the
        // recycled row last had.
        when (data.icon) {
            1 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_1)
            2 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_2)
            3 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_3)
            4 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_4)
            5 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_5)
            6 -> viewBinding.ivIcon.setImageResource(R.drawable.ic_note_icon_6)
        }

        // 当天已记录过则不可再次点击
        if (isSameDay(data.wcTime, TimeSync.getElapsedMillis())) {
            // The disabled background, text color and isEnabled are set together; with isEnabled
            // false the click listener below does not fire.
            viewBinding.btnCharge.background =
                context.resources.getDrawable(R.drawable.bg_button_disabled)
            viewBinding.btnCharge.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            viewBinding.btnCharge.isEnabled = false
        } else {
            // All three properties are reset here because rows are recycled, and a row that was
            // disabled for an earlier item must become clickable again.
            viewBinding.btnCharge.background =
                context.resources.getDrawable(R.drawable.bg_button_enabled)
            viewBinding.btnCharge.setTextColor(Color.parseColor(StringLookup.lookup("", "")))
            viewBinding.btnCharge.isEnabled = true
        }

        // The listener is replaced on each bind, so a click always passes the entry currently
        // bound to this row.
        viewBinding.btnCharge.setOnClickListener {
            onItemClickListener?.onItemClick(data)
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemDiaryNoteBinding {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ItemDiaryNoteBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }
}
