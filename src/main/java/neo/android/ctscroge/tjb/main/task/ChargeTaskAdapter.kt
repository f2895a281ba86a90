/*
 * Shows saved task entries as list rows: the base adapter gets a row binding from createBinding,
 * then bindItem copies each entry's name and time into the row's two text views.
 */
package neo.android.ctscroge.tjb.main.task

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import neo.android.ctscroge.tjb.databinding.ItemChargeTaskBinding
import MelraRex.TaskEntry

class ChargeTaskAdapter(context: Context) : BaseRecyclerViewAdapter<TaskEntry, ItemChargeTaskBinding>(context) {

    override fun bindItem(viewBinding: ItemChargeTaskBinding, data: TaskEntry) {
        viewBinding.tvFruitName.text = data.taskName
        viewBinding.tvFruitCount.text = data.taskTime
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemChargeTaskBinding {
        return ItemChargeTaskBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
