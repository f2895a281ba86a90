/*
 * Renders GroupMessage rows in one layout: the avatar comes from a URL or a fallback icon, and the
 * message's type code decides which of the description text, action button and description image
 * is shown. updateMessageType rewrites an item's type in place and rebinds that row, so a caller
 * can change how a row displays, for instance from 2 to 6.
 */
package com.b.w.mobile.ui.gchat.simple

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.GroupMessage
import app.chat.MessageClickListener
import coil.load
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.gchat.R
import com.b.w.mobile.ui.gchat.databinding.ItemSimpleChatMessageBinding
import app.util.setGone
import app.util.setVisible

internal class SimpleChatMessageAdapter(
    context: Context,
    private val iconRes: Int,
    private val onChatRPClickListener: MessageClickListener
) : BaseRecyclerViewAdapter<GroupMessage, ItemSimpleChatMessageBinding>(context) {

    /**
     * position must be a valid index into items, because it is used directly.
     */
    fun updateMessageType(position: Int, type: Int) {
        items[position].type = type
        notifyItemChanged(position)
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemSimpleChatMessageBinding {
        return ItemSimpleChatMessageBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bindItem(
        viewBinding: ItemSimpleChatMessageBinding,
        data: GroupMessage
    ) {
        when {
            // A non-empty avatar URL is loaded with Coil; a null or empty one falls back to the
            // icon passed into the constructor.
            data.avatar.isNullOrEmpty().not() -> viewBinding.npcIcon.load(data.avatar)
            else -> viewBinding.npcIcon.setImageResource(iconRes)
        }
        viewBinding.messageText.text = data.name
        // Rows are recycled, so any earlier listener is cleared here and only type 2 rows get a
        // new one below.
        viewBinding.actionButton.setOnClickListener(null)

        // Every branch sets the visibility of all three views, so state left over from a recycled
        // row never shows through.
        when (data.type) {
            1 -> {
                viewBinding.descText.setVisible()
                viewBinding.actionButton.setGone()
                viewBinding.descImage.setGone()
                viewBinding.descText.text = data.message
            }
            6 -> {
                viewBinding.descText.setGone()
                viewBinding.actionButton.setVisible()
                viewBinding.descImage.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.ic_chat_rp_opened)
            }
            2 -> {
                viewBinding.descText.setGone()
                viewBinding.actionButton.setVisible()
                viewBinding.descImage.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.ic_chat_rp)
                viewBinding.actionButton.setOnClickListener {
                    onChatRPClickListener.onMessageClick(
                        data.id!!,
                        items.indexOf(data)
                    )
                }
            }
            3 -> {
                viewBinding.descText.setGone()
                viewBinding.actionButton.setGone()
                viewBinding.descImage.setVisible()
                viewBinding.descImage.load(data.messageUrl)
            }
            else -> {
                viewBinding.descText.setGone()
                viewBinding.actionButton.setGone()
                viewBinding.descImage.setGone()
            }
        }
    }
}
