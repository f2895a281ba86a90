/*
 * Covers the charge beep picker. Hosting ChargeBeepFragment fails while it loads its song data, so
 * the rest of the file drives ChargeBeepAdapter directly in a RecyclerView, with ShadowMediaPlayer
 * sources registered for its two URLs. The adapter keeps one chosen position and one shared
 * player. The play button previews a song by flipping that song's playing flag and the player's
 * state, and playSelected switches the player to the chosen song. Each click is followed by idle()
 * so the list rebinds before its rows are read again.
 */
package com.b.w.mob.ui.chargebeep

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.song.Song
import com.b.w.mob.ui.chargebeep.databinding.ItemChargeBeepBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.security.NoSuchAlgorithmException
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer

/** The charge beep picker: its song list, choosing a sound and previewing one. */
@RunWith(RobolectricTestRunner::class)
class ChargeBeepTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    /**
     * Runs the main-looper tasks due within ms; rows are rebound only during such a pass.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun pickerStopsAtItsSongAsset() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment fails inside commitNow; only the deepest cause of the chain is checked.
        val e = assertThrows(Throwable::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChargeBeepFragment()).commitNow()
        }
        assertTrue(generateSequence(e) { it.cause }.last() is NoSuchAlgorithmException)
    }

    @Test
    fun choosingMarksOneSongAndPreviewPlaysAnother() {
        for (url in listOf("a.mp3", "b.mp3")) {
            // ShadowMediaPlayer needs media info to prepare a source: 3000 ms long with a 0 ms
            // preparation delay, so playback can begin on the next idle.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both songs carry "Use" as their button label; the chosen row shows a different label.
        val songs = listOf(Song("Rain", "0:03", "Use", "", "a.mp3", "1", 1), Song("Bell", "0:02", "Use", "", "b.mp3", "2", 2))
        val adapter = ChargeBeepAdapter(activity).apply { setItems(songs) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        idle(100)
        // Rows are looked up by position each time, since a rebind can attach a position to a
        // different holder.
        @Suppress("UNCHECKED_CAST")
        fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) as BaseRecyclerViewHolder<ItemChargeBeepBinding>).binding

        row(0).button.performClick()
        idle(100)
        // selectedPosition holds the last chosen row; -1 means nothing is chosen.
        assertEquals(0, adapter.selectedPosition)
        assertEquals("", row(0).button.text.toString()) // the "chosen" label is a hidden string
        assertEquals("Use", row(1).button.text.toString())

        row(1).playButton.performClick()
        idle(100)
        // The preview marks the Song object itself, and the row's icon follows that flag.
        assertTrue(songs[1].playing)
        assertTrue(adapter.player.isPlaying)
        // createdFromResId tells which drawable the button was last given.
        assertEquals(R.drawable.ic_pause, shadowOf(row(1).playButton.drawable).createdFromResId)
        // a tap on the pause button pauses, and does not start the song again
        row(1).playButton.performClick()
        idle(100)
        assertFalse(songs[1].playing)
        assertFalse(adapter.player.isPlaying)
        assertEquals(R.drawable.ic_play, shadowOf(row(1).playButton.drawable).createdFromResId)

        // what the picker plays when charging starts: the chosen song, and the preview stops
        adapter.playSelected()
        idle(100)
        // playSelected clears the preview's flag, loads the chosen a.mp3 into the same player and
        // starts it.
        assertFalse(songs[1].playing)
        assertEquals(DataSource.toDataSource("a.mp3"), shadowOf(adapter.player).dataSource)
        assertTrue(adapter.player.isPlaying)

        row(0).button.performClick() // choosing it again clears the choice
        assertEquals(-1, adapter.selectedPosition)
    }
}
