/*
 * Fills each chat-list row with a preview's image, name and highlighted last message, and opens a
 * chat screen when the row is tapped. createBinding inflates a row binding, and bindItem fills it,
 * passing the message text through highlightText.
 */
package com.b.w.mobile.ui.gchat.simple

import RenreLia.TimingReporter
import app.ad.report.StringLookup
import app.chat.ChatPreview
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter
import com.b.w.mobile.ui.gchat.databinding.ItemSimpleChatBinding

class SimpleChatAdapter(context: Context) : BaseRecyclerViewAdapter<ChatPreview, ItemSimpleChatBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSimpleChatBinding {
        // Passing false inflates the row without attaching it to parent.
        return ItemSimpleChatBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemSimpleChatBinding, data: ChatPreview) {
        with(viewBinding) {
            imageView.setImageResource(data.imageResId)
            titleView.text = data.name
            lastMessageView.setText(highlightText(data.lastMessage))
            // Each tap stops a timing report, then opens the chat with the position of the first
            // item in items equal to data.
            itemLayout.setOnClickListener {
                TimingReporter.stop(StringLookup.decode("", ""))
                SimpleChatActivity.start(
                    data.name,
                    data.imageResId,
                    items.indexOf(data),
                    context
                )
            }
        }
    }

    // Colors every part of the text from an opening marker up to and including its closing marker.
    fun highlightText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        var endIndex = 0
        while (true) {
            // Each search for an opening marker resumes at the previous closing marker's index,
            // and the closing search starts at the opening marker itself.
            val startIndex = text.indexOf(StringLookup.decode("", ""), endIndex)
            endIndex = text.indexOf(StringLookup.decode("", ""), startIndex)
            // Returns once either marker is missing, so an opening marker with no closing marker
            // after it stays uncolored.
            if (startIndex < 0 || endIndex < 0) {
                return spannableString
            }
            // Span ends are exclusive, hence endIndex + 1: with an opening marker at 3 and a
            // closing marker at 9, indices 3 through 9 are colored.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringLookup.decode("", ""))),
                startIndex,
                endIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

}
