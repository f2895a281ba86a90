/*
 * Keeps the list of chat app entries as a state flow, starting with one entry built from a bundled
 * icon and name string. addChatApp resolves the name resource and publishes a new list with the
 * entry appended, so collectors of pages see the change.
 */
package com.b.w.mobile.ui.gchat.simple

import android.app.Application
import app.chat.ChatPreview as ChatAppItem
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow
import app.ad.report.StringLookup as StringDecoder
import text.TextBuilderHelper as StringBuilders

internal class SimpleChatFragmentViewModel(application: Application) :
    BaseViewModel(application) {
    val pages = MutableStateFlow(
        mutableListOf(
            ChatAppItem(
                R.drawable.ic_simple_chat_app,
                getApplication<Application>().resources.getString(R.string.simple_chat_app_name),
                StringDecoder.decode("", "")
            )
        )
    )

    fun addChatApp(appNameResId: Int, appIconResId: Int) {
        val appName = getApplication<Application>().resources.getString(appNameResId)
        // plus builds a new list, and its size differs from the old one, so the flow sees an
        // unequal value and emits it.
        pages.value = pages.value.plus(
            ChatAppItem(
                appIconResId,
                appName,
                StringBuilders.of(appName).append(StringDecoder.decode("", "")).toString()
            )
        ).toMutableList()
    }
}
