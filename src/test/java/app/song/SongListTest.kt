package app.song

import app.lesson.parseLessonItem
import app.lesson.parseLessonList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The song list of the charge-beep screen and the lesson list of the music timer, read from their JSON. */
@RunWith(RobolectricTestRunner::class)
class SongListTest {

    @Test
    fun listsKeepAnEntryPerItem() {
        // the field names are hidden: every field reads the one key ""; an item that is not an object is not
        // expected (its null is dereferenced, as in the parsers of the config and the address data)
        val songs = songListFromJson("""{"": [{"": "7"}, {}]}""")!!.songs!!
        assertEquals(2, songs.size)
        val song = songs[0]!!
        assertEquals(listOf("7", "7", "7"), listOf(song.title, song.mp3Url, song.timeText))
        assertEquals(7, song.num1)
        assertFalse(song.isPlaying)
        assertEquals("", songs[1]!!.title)
        assertNull(songListFromJson("oops"))
        assertNull(songListFromJson("{}")!!.songs)

        val lessons = parseLessonList("""{"": [{"": "calm"}]}""")!!.items!!
        assertEquals("calm", lessons[0]!!.title)
        assertEquals("calm", lessons[0]!!.mp3Url)
        // the detail screen gets one lesson as text
        assertEquals("calm", parseLessonItem("""{"": "calm"}""")!!.level)
        assertNull(parseLessonItem(null))
    }
}
