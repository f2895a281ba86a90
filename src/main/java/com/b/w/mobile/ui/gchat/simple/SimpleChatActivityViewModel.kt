package com.b.w.mobile.ui.gchat.simple

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.chat.GroupMessage
import app.message.db.MessageDao
import app.message.db.PrefilledDbStream
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage.LocalStore

/**
 * Plays a group's chat script from the bundled message database: the messages already seen come at
 * once, then each message's `next` follows after a pause, as if the group members were typing.
 * Opening a red packet (type 2) marks it opened (type 6) in the database and on screen.
 */
class SimpleChatActivityViewModel(application: Application) : BaseViewModel(application) {

    /** The messages already played, shown when the chat opens. */
    val messages = MutableStateFlow<List<GroupMessage>?>(null)

    /** The message that has just come in. */
    val newMessage = MutableStateFlow<GroupMessage?>(null)

    /** (first position, item count) of messages that changed on screen. */
    val pairUpdates = MutableStateFlow<Pair<Int, Int>?>(null)

    private val shown = ArrayList<GroupMessage>()

    private var progressKey = ""

    private val messageDao: MessageDao by lazy { PrefilledDbStream.database }

    fun load(groupType: Int, title: String) {
        progressKey = PROGRESS_KEY_PREFIX + groupType
        viewModelScope.launch {
            val lastId = LocalStore.getInstance().getInt(progressKey, FIRST_MESSAGE_ID)
            val history = withContext(Dispatchers.IO) { messageDao.getMessagesUpToId(lastId) }
            shown.clear()
            shown.addAll(history)
            messages.value = history
            var nextId = history.lastOrNull()?.next
            while (nextId != null && nextId > 0) {
                delay(MESSAGE_INTERVAL_MS)
                val id: Int = nextId
                val message = withContext(Dispatchers.IO) { messageDao.getMessageById(id) }.firstOrNull() ?: break
                shown.add(message)
                newMessage.value = message
                LocalStore.getInstance().putInt(progressKey, id)
                nextId = message.next
            }
        }
    }

    /** The reward of the red packet [messageId] at [position] was earned: the packet is opened. */
    fun reportReward(messageId: Int, position: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { messageDao.updateMessageType(messageId) }
            shown.firstOrNull { it.id == messageId }?.type = TYPE_RP_OPENED
            pairUpdates.value = Pair(position, 1)
        }
    }

    companion object {
        private const val PROGRESS_KEY_PREFIX = "simple_chat_last_message_"
        private const val FIRST_MESSAGE_ID = 1
        private const val MESSAGE_INTERVAL_MS = 2_000L
        private const val TYPE_RP_OPENED = 6
    }
}
