/*
 * Covers the music timer's lesson list and its player screen. The list activity fails while
 * loading its lessons. The player path builds one LessonItem, lets the MusicTimerAdapter card
 * start MusicTimerDetailActivity with it, then runs that activity with the captured intent.
 * ShadowMediaPlayer is told about the URL the detail screen will stream, so preparation finishes
 * after a set delay. idle() advances the looper clock that drives both preparation and the seek
 * bar updates.
 */
package com.b.w.mob.ui.musictimer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.LessonItem
import app.lesson.lessonItemToJson
import app.lesson.parseLessonItem
import com.b.w.mob.ui.musictimer.databinding.ItemMusicTimerBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.security.NoSuchAlgorithmException
import java.time.Duration

/** The music timer: its lesson list and the player that streams a lesson. */
@RunWith(RobolectricTestRunner::class)
class MusicTimerTest {
    /**
     * Runs main-looper tasks due within ms; media preparation and progress updates happen only
     * during these passes.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The player's disc turns without end: frames come every 250 ms of app time, as in AppRunner. */
    @Before
    fun frames() = ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))

    @Test
    fun lessonListStopsAtItsAsset() {
        val e = assertThrows(Throwable::class.java) {
            // setup() and the first idle both sit inside assertThrows, since the failure may
            // surface from either.
            Robolectric.buildActivity(MusicTimerActivity::class.java).setup()
            idle()
        }
        assertTrue(generateSequence(e) { it.cause }.last() is NoSuchAlgorithmException)
    }

    @Test
    fun lessonCardOpensThePlayerThatPlaysAndPauses() {
        val lesson = LessonItem("Rain", "10:00", "c1", "c2", "https://example.com/rain.mp3", "1")
        // the player reads the lesson back from the card's extra; all fields share one hidden key (reported)
        val streamed = parseLessonItem(lesson.lessonItemToJson().toString())!!.mp3Url
        // The stream is 60 s long and becomes ready 5 s after prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streamed), ShadowMediaPlayer.MediaInfo(60_000, 5_000))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MusicTimerAdapter(host).apply { setItems(listOf(lesson)) }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        idle(500)
        @Suppress("UNCHECKED_CAST")
        (list.findViewHolderForAdapterPosition(0) as BaseRecyclerViewHolder<ItemMusicTimerBinding>).binding.layoutItem.performClick()
        // The card's click starts the detail activity; its intent is captured here rather than
        // launched.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MusicTimerDetailActivity::class.java.name, intent.component!!.className)

        // The captured intent, carrying the lesson extra, starts the detail screen.
        val controller = Robolectric.buildActivity(MusicTimerDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        fun icon() = shadowOf(detail.binding.playPauseButton.drawable).createdFromResId
        detail.binding.playPauseButton.performClick() // not prepared yet: only a hint
        assertEquals(R.drawable.ic_play, icon())
        // 5 s matches the preparation delay, after which prepared is set and the seek bar max
        // equals the duration.
        idle(5_000)
        assertTrue(detail.prepared)
        assertEquals(60_000, detail.binding.seekBar.max)

        detail.binding.playPauseButton.performClick()
        // Playing shows A8nnnAnn309 on the button.
        assertEquals(R.drawable.A8nnnAnn309, icon())
        idle(1000)
        val progress = detail.binding.seekBar.progress
        // About one second of playback; the range allows for the interval between progress
        // updates.
        assertTrue("progress $progress", progress in 800..1000)
        detail.binding.playPauseButton.performClick()
        // Pausing shows A9248ppAppp and stops the progress.
        assertEquals(R.drawable.A9248ppAppp, icon())
        idle(1000)
        assertEquals(progress, detail.binding.seekBar.progress)
        // leaving the screen while it plays pauses the progress with the sound
        detail.binding.playPauseButton.performClick()
        // Playing again and then pausing the activity must leave both the icon and the progress in
        // the paused state.
        controller.pause()
        assertEquals(R.drawable.A9248ppAppp, icon())
        val left = detail.binding.seekBar.progress
        idle(1000)
        assertEquals(left, detail.binding.seekBar.progress)
    }
}
