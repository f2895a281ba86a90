package sound

import android.media.MediaPlayer
import app.util.AppContext

/** Plays one of the app's short raw sounds (clicks, rewards, steps), one at a time. */
object SoundPlayer {
    private var player: MediaPlayer? = null

    @JvmStatic fun play(resourceId: Int) {
        stop()
        val created = MediaPlayer.create(AppContext.context, resourceId) ?: return
        created.setOnCompletionListener {
            it.release()
            if (player === it) player = null
        }
        player = created
        created.start()
    }

    @JvmStatic fun playRaw(resourceId: Int) = play(resourceId)
    @JvmStatic fun playSound(resourceId: Int) = play(resourceId)

    @JvmStatic fun stop() {
        player?.release()
        player = null
    }

    val instance: SoundPlayer get() = this
}
