package com.b.w.mobile.ui.gchat.simple

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat.MessageClickListener
import app.message.db.MessageDao
import app.storage.LocalStore
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.gchat.databinding.ItemSimpleChatMessageBinding
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Group chat. SimpleChatActivity stops in initView (its title extra is overwritten by the group type under the
 * same hidden key, and title.toString() meets null), so its view model and message list run as it starts them,
 * over the chat script in memory in the app's own MessageDatabase (the app opens it under a hidden name).
 */
@RunWith(RobolectricTestRunner::class)
class SimpleChatTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Lets app time and real time pass: the database thread may be slow to answer. */
    private val hosts = CoreHosts()

    private fun script(): MessageDao {
        val db = Room.inMemoryDatabaseBuilder(app, MessageDatabase::class.java).build()
        runBlocking(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO group_message(_id, next, type, name, npc_face, desc_text, desc_url) VALUES " +
                    "(1, 2, 1, 'Ann', NULL, 'Morning all', NULL), (2, 3, 2, 'Bob', NULL, NULL, NULL), " +
                    "(3, 0, 1, 'Ann', NULL, 'Thanks Bob', NULL)"
            )
        }
        return db.messageDao
    }

    private fun chat(dao: MessageDao) = SimpleChatActivityViewModel(app).apply {
        javaClass.getDeclaredField("messageDao\$delegate").apply { isAccessible = true }.set(this, lazyOf(dao))
    }

    @Test
    fun scriptPlaysMessageByMessageAndARedPacketOpens() {
        LocalStore.getStore().clear()
        val dao = script()
        val viewModel = chat(dao)
        viewModel.load(0, "Family")
        hosts.waitUntil { viewModel.messages.value != null }
        assertEquals(listOf(1), viewModel.messages.value!!.map { it.id })
        hosts.waitUntil { viewModel.newMessage.value != null }
        assertEquals(2, viewModel.newMessage.value!!.id)
        hosts.waitUntil { viewModel.newMessage.value!!.id != 2 }
        assertEquals(3, viewModel.newMessage.value!!.id)

        // the list: text shows its text; the red packet's button reports its message and position
        val clicks = ArrayList<Pair<Int, Int>>()
        val messages = SimpleChatMessageAdapter(app, 0, object : MessageClickListener {
            override fun onMessageClick(messageId: Int, position: Int) { clicks.add(messageId to position) }
        })
        messages.setItems(viewModel.messages.value!!, false)
        messages.addItem(runBlocking(Dispatchers.IO) { dao.getMessageById(2) }.single())
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); adapter = messages }
        FrameLayout(app).addView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        fun row(i: Int) = ItemSimpleChatMessageBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView)
        assertEquals("Morning all", row(0).descText.text.toString())
        assertEquals(View.GONE, row(0).actionButton.visibility)
        row(1).actionButton.performClick()
        assertEquals(listOf(2 to 1), clicks)

        // its reward earned: opened in the database, and a reopened chat shows all played so far at once
        viewModel.reportReward(2, 1)
        hosts.waitUntil { viewModel.pairUpdates.value != null }
        assertEquals(1 to 1, viewModel.pairUpdates.value)
        assertEquals(6, runBlocking(Dispatchers.IO) { dao.getMessageById(2) }.single().type)
        val again = chat(dao)
        again.load(0, "Family")
        hosts.waitUntil { again.messages.value != null }
        assertEquals(listOf(1, 6, 1), again.messages.value!!.map { it.type })
    }

    // the chat tab's app list: an app added while the tab collects it reaches the tab
    @Test
    fun anAppAddedWhileTheTabCollectsReachesIt() {
        val model = SimpleChatFragmentViewModel(app)
        val sizes = ArrayList<Int>()
        val tab = CoroutineScope(Dispatchers.Unconfined).launch { model.pages.collect { sizes.add(it.size) } }
        model.addChatApp(R.string.simple_chat_app_name, R.drawable.ic_simple_chat_app)
        tab.cancel()
        assertEquals(listOf(1, 2), sizes)
    }
}
