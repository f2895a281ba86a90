/*
 * Plays one audio track described by a string extra in the launching intent, and shows its cover,
 * title and playback progress. initView resets the player, gives it the track's mp3 URL and
 * prepares it asynchronously. onPrepared then marks the screen ready, sizes the seek bar to the
 * track's duration and builds a countdown timer that fires every 200 ms. The play/pause handler
 * starts or pauses the player and the timer together, and each timer tick moves the seek bar.
 * Pausing the activity pauses playback, and destroying it releases the player and the timer.
 */
package com.b.w.mob.ui.musictimer

import imageloader.ImageLoaders
import imagerequest.ImageRequest
import imagetransform.RoundedCorners
import helper.ActivityHelper
import app.text.Notifier
import app.log.LogSink
import app.ad.report.StringLookup
import app.lesson.LessonItem
import app.lesson.parseLessonItem
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import com.b.w.mob.ui.musictimer.databinding.ActivityMusicTimerDetailBinding
import com.b.w.mobile.ui.core.BaseActivity

class MusicTimerDetailActivity : BaseActivity(),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, OnTimerListener {
    override fun getPageName(): String = StringLookup.lookup("", "")

    /**
     * Set only in onPrepared; until then the play/pause handler refuses to start playback and
     * shows a notice instead.
     */
    var prepared = false
    /**
     * Stays null until onPrepared builds it, so every use goes through a safe call.
     */
    var countDownTimer: CountDownTimerImpl? = null
    /**
     * Parsed once on first access; if this is null, the title falls back to a looked-up string and
     * the image and data source get null.
     */
    private val trackInfo: LessonItem? by lazy {
        parseLessonItem(intent.getStringExtra(StringLookup.lookup("", "")))
    }
    /**
     * Created on first use in initView, with this activity registered as its prepared, error,
     * completion and info listener.
     */
    private val player: MediaPlayer by lazy {
        MediaPlayer().apply {
            setOnPreparedListener(this@MusicTimerDetailActivity)
            setOnErrorListener(this@MusicTimerDetailActivity)
            setOnCompletionListener(this@MusicTimerDetailActivity)
            setOnInfoListener(this@MusicTimerDetailActivity)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }
    override val viewModel: MusicTimerDetailViewModel by viewModels()
    override val binding: ActivityMusicTimerDetailBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMusicTimerDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ActivityHelper.setStatusBar(this, -1, true)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ActivityHelper.getStatusBarHeight(this), 0, 0)
        binding.titleBar.setup()
        val title = trackInfo?.title ?: StringLookup.lookup("", "")
        binding.titleBar.setTitle(title)
        // Load the cover image with rounded corners
        val coverImage = binding.coverImage
        val imageUrl = trackInfo?.img1
        val imageLoader = ImageLoaders.imageLoader(coverImage.context)
        val request = ImageRequest.Builder(coverImage.context)
        request.data = imageUrl
        val targetRequest = request.target(coverImage)
        val radius = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.Kb253Kb8bbb)
        targetRequest.transformations(RoundedCorners(radius, radius, radius, radius))
        imageLoader.enqueue(targetRequest.build())
        binding.titleText.text = trackInfo?.title ?: StringLookup.lookup("", "")
        binding.playPauseButton.setOnClickListener { onPlayPauseClicked() }
        // reset puts the player back in its idle state, which setDataSource needs.
        player.reset()
        player.setDataSource(trackInfo?.mp3Url)
        // Returns at once; the prepared or error callback arrives later.
        player.prepareAsync()
        LogSink.log("${StringLookup.lookup("", "")}${trackInfo?.mp3Url}")
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogSink.log(StringLookup.lookup("", "") + what + "," + extra)
        // Returning false lets MediaPlayer go on to call onCompletion, which resets the button
        // icon.
        return false
    }

    override fun onPrepared(mp: MediaPlayer) {
        LogSink.log(StringLookup.lookup("", "") + mp.duration)
        prepared = true
        binding.seekBar.setMax(mp.duration)
        // Counts down the whole track length, ticking every 200 ms.
        countDownTimer = CountDownTimerImpl(mp.duration.toLong(), 200).apply {
            setOnTimerListener(this@MusicTimerDetailActivity)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Progress is elapsed time taken from the timer, not the player position: for example, a
        // 180000 ms track with 60000 ms left gives 120000.
        binding.seekBar.setProgress((player.duration - millisUntilFinished).toInt())
    }

    override fun onCancel() {

    }

    override fun onFinish() {

    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogSink.log(StringLookup.lookup("", "") + what + "," + extra)
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        countDownTimer?.release()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Shows the same icon that the pause branch sets.
        binding.playPauseButton.setImageResource(R.drawable.A9248ppAppp)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, bufferingProgress: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Goes through the toggle so that the player, the timer and the icon pause together.
        if (player.isPlaying) onPlayPauseClicked()
    }

    private fun onPlayPauseClicked() {
        // Pausing is checked first, then readiness; any other case only shows a notice and logs.
        if (player.isPlaying) {
            player.pause()
            countDownTimer?.pause()
            binding.playPauseButton.setImageResource(R.drawable.A9248ppAppp)
        } else if (prepared) {
            player.start()
            countDownTimer?.start()
            binding.playPauseButton.setImageResource(R.drawable.A8nnnAnn309)
        } else {
            Notifier.show(StringLookup.lookup("", ""))
            LogSink.log(StringLookup.lookup("", ""))
        }
    }
}
