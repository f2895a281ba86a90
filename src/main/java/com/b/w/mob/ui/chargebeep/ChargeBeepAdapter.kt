/*
 * Shows a list of nullable songs, each row with a cover, a title, a time, a play/pause icon and a
 * selection button, and plays previews through one shared MediaPlayer. A play tap records
 * playingPosition and starts preparing the track in the background. The player callbacks then set
 * or clear that song's playing flag and refresh its row with PAYLOAD_PLAY_STATE. A selection tap
 * moves selectedPosition and refreshes the old and new rows with PAYLOAD_SELECTED, so a partial
 * bind redraws only the part that changed.
 */
package com.b.w.mob.ui.chargebeep

import imageloader.ImageLoaders
import imagerequest.ErrorImageResult
import imagerequest.ImageRequest
import imagerequest.SuccessImageResult
import imagetransform.RoundedCorners
import app.text.Notifier
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import app.ad.report.StringLookup as LookupStrings
import app.song.Song
import com.b.w.mob.ui.chargebeep.databinding.ItemChargeBeepBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

/**
 * The adapter is also the player's listener, so playback state lives only in playingPosition and
 * in each Song's playing flag.
 */
class ChargeBeepAdapter(
    context: Context
) : BaseRecyclerViewAdapter<Song?, ItemChargeBeepBinding>(context),
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnBufferingUpdateListener {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ItemChargeBeepBinding =
        ItemChargeBeepBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(
        viewBinding: ItemChargeBeepBinding,
        data: Song?,
    ) {

        val cover = viewBinding.cover
        val source = data?.mp3Source
        val imageLoader = ImageLoaders.imageLoader(cover.context)
        val builder = ImageRequest.Builder(cover.context)
        builder.data = source
        // The returned builder carries the target, and the corner transformation and listener are
        // added to it.
        val targetBuilder = builder.target(cover)
        val radius = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.corner_radius)
        targetBuilder.transformations(RoundedCorners(radius, radius, radius, radius))
        targetBuilder.listener = object : ImageRequest.Listener {
            // Tints the button text with the first swatch the cover image provides.
            override fun onSuccess(request: ImageRequest, result: SuccessImageResult) {
                val swatch = Palette.Builder(result.drawable.toBitmap())
                    .generate()
                // Each lookup may be null. For an image with no light vibrant swatch but a vibrant
                // one, v is used. With no swatches at all, the text becomes transparent.
                val light = swatch.getSwatchForTarget(Target.LIGHT_VIBRANT)?.rgb
                val v = swatch.getSwatchForTarget(Target.VIBRANT)?.rgb
                val dark = swatch.getSwatchForTarget(Target.DARK_VIBRANT)?.rgb
                val muted = swatch.getSwatchForTarget(Target.LIGHT_MUTED)?.rgb
                val mu = swatch.getSwatchForTarget(Target.MUTED)?.rgb
                val dm = swatch.getSwatchForTarget(Target.DARK_MUTED)?.rgb
                viewBinding.button.setTextColor(
                    light ?: v ?: dark ?: muted ?: mu ?: dm ?: Color.TRANSPARENT
                )
            }

            override fun onStart(request: ImageRequest) {}

            override fun onError(request: ImageRequest, result: ErrorImageResult) {}

            override fun onCancel(request: ImageRequest) {}
        }
        imageLoader.enqueue(targetBuilder.build())

        // indexOf returns the first equal entry. With duplicate songs or several null items, every
        // copy maps to the first one's position.
        viewBinding.button.text = if (items.indexOf(data) != selectedPosition)
            data?.btnText
        else LookupStrings.decode("", "")

        viewBinding.playButton.setImageResource(
            if (data?.playing == true) R.drawable.ic_pause else R.drawable.ic_play
        )
        viewBinding.titleText.text = data?.title
        viewBinding.timeText.text = data?.timeText

        viewBinding.playButton.setOnClickListener {
            // The playing song's button shows pause: a tap on it pauses
            val pause = data?.playing == true
            // Clearing the old row first means at most one row shows the pause icon.
            if (playingPosition >= 0) {
                items[playingPosition]?.playing = false
                notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE)
            }
            if (pause) {
                player.pause()
                // A value of -1 means no row is playing, and the player callbacks skip row updates
                // in that case.
                this.playingPosition = -1
                return@setOnClickListener
            }
            // The position is stored before prepareAsync so that onPrepared knows which row to
            // mark as playing.
            this.playingPosition = items.indexOf(data)
            // reset returns the player to its idle state, so setDataSource is valid whatever the
            // player was doing before.
            player.reset()
            player.setDataSource(data?.mp3Url)
            player.prepareAsync()
        }

        viewBinding.button.setOnClickListener {
            val previous = selectedPosition
            // A tap on a row that is not selected moves the selection there. A tap on the selected
            // row clears the selection.
            if (items.indexOf(data) != previous) {
                selectedPosition = items.indexOf(data)
                notifyItemChanged(selectedPosition, PAYLOAD_SELECTED)
                if (previous >= 0) {
                    notifyItemChanged(previous, PAYLOAD_SELECTED)
                }
                Notifier.notifyUser(LookupStrings.decode("", ""))
            } else {
                selectedPosition = -1
                // Here previous is this row's own index, so only this row is redrawn.
                notifyItemChanged(previous, PAYLOAD_SELECTED)
                Notifier.notifyUser(LookupStrings.decode("", ""))
            }
        }
    }

    override fun bindItemWithPayloads(
        viewBinding: ItemChargeBeepBinding,
        data: Song?,
        payloads: List<Any>,
    ) {
        // Only the first payload is checked, and any other payload value changes nothing.
        if (payloads[0] == PAYLOAD_PLAY_STATE) {
            viewBinding.playButton.setImageResource(
                if (data?.playing == true) R.drawable.ic_pause else R.drawable.ic_play
            )
        } else if (payloads[0] == PAYLOAD_SELECTED) {
            viewBinding.button.text = if (items.indexOf(data) != selectedPosition)
                data?.btnText
            else LookupStrings.decode("", "")
        }
    }

    /**
     * Both positions use -1 for none. Otherwise they are indexes into items.
     */
    var playingPosition: Int = -1
    var selectedPosition: Int = -1

    /**
     * The player is created on the first play tap or on the first playSelected call. STREAM_MUSIC
     * routes it as media audio.
     */
    val player: MediaPlayer by lazy {
        MediaPlayer().apply {
            setOnPreparedListener(this@ChargeBeepAdapter)
            setOnErrorListener(this@ChargeBeepAdapter)
            setOnCompletionListener(this@ChargeBeepAdapter)
            setOnInfoListener(this@ChargeBeepAdapter)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * The previous row is cleared and playingPosition is left at -1. onPrepared therefore starts
     * the selected song without marking any row as playing. Nothing happens when no row is
     * selected.
     */
    fun playSelected() {
        if (selectedPosition < 0) return
        if (playingPosition >= 0) {
            items[playingPosition]?.playing = false
            notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE)
        }
        this.playingPosition = -1
        player.reset()
        player.setDataSource(items[selectedPosition]?.mp3Url)
        player.prepareAsync()

    }

    /**
     * The lazy delegate keeps this released instance, so later calls reach a released player.
     */
    fun releasePlayer() {
        player.release()
    }

    override fun onPrepared(mp: MediaPlayer) {
        if (playingPosition >= 0) {
            items[playingPosition]?.playing = true
            notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE)
        }
        mp.start()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        if (playingPosition >= 0) {
            items[playingPosition]?.playing = false
            notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE)
        }
        this.playingPosition = -1
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    /**
     * Returning false makes MediaPlayer call onCompletion next, and that call finds
     * playingPosition already at -1.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (playingPosition >= 0) {
            items[playingPosition]?.playing = false
            notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE)
        }
        this.playingPosition = -1
        return false
    }

    /**
     * Returning false leaves info events unhandled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    companion object {
        /**
         * The two distinct values let bindItemWithPayloads tell an icon refresh from a button-text
         * refresh.
         */
        const val PAYLOAD_PLAY_STATE = 1
        const val PAYLOAD_SELECTED = 2
    }
}
