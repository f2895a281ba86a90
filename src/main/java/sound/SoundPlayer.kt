package sound

import android.content.Context
import android.media.MediaPlayer
import app.util.AppContext

/**
 * Plays the app's raw sounds. A player instance plays one sound at a time (background music and
 * effects of a screen, paused and resumed with it); the shared player under the companion plays the
 * short click/reward/step sounds.
 */
class SoundPlayer {
    private var player: MediaPlayer? = null
    private var paused = false

    /** Plays [resourceId]; [i] non-zero repeats it until the player is paused or released. */
    fun play(resourceId: Int, i: Int = 0) {
        release()
        val created = MediaPlayer.create(context ?: AppContext.context, resourceId) ?: return
        created.isLooping = i != 0
        created.setOnCompletionListener {
            if (player === it) release()
        }
        player = created
        paused = false
        created.start()
    }

    fun pause() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
            paused = true
        }
    }

    fun resume() {
        val p = player ?: return
        if (paused) {
            p.start()
            paused = false
        }
    }

    fun flush() = pause()
    fun playSound(resourceId: Int, i: Int = 0) = play(resourceId, i)

    fun release() {
        player?.release()
        player = null
        paused = false
    }

    companion object {
        private var context: Context? = null
        private val shared by lazy { SoundPlayer() }

        /** The context sounds are loaded with (the app's, unless a screen sets its own). */
        @JvmStatic fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic fun play(resourceId: Int) = shared.play(resourceId)
        @JvmStatic fun playRaw(resourceId: Int) = shared.play(resourceId)
        @JvmStatic fun playSound(resourceId: Int) = shared.play(resourceId)
        @JvmStatic fun stop() = shared.release()

        val instance: SoundPlayer get() = shared
    }
}
