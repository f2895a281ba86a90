/*
 * Runs a timed session screen: the toggle button starts a one-second repeating timer and an
 * endless ring animation, and stopping them passes the elapsed milliseconds to the view model to
 * save. The click handler, startTimer, stopTimer and onDestroy share running, startTime and
 * timerRunnable. startTimer must set startTime before any elapsed value is computed. If the screen
 * is destroyed mid-session, onDestroy stops the timer and saves the session itself.
 */
package neo.android.ctscroge.tjb.main.meditation

import helper.ActivityHelper
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import app.ad.report.StringLookup
import app.json.TimeSync
import com.b.w.mobile.ui.core.BaseActivity
import neo.android.ctscroge.tjb.databinding.ActivityMeditationBinding

class MeditationActivity : BaseActivity() {
    override val binding by lazy { ActivityMeditationBinding.inflate(layoutInflater) }
    override val viewModel: MeditationViewModel by viewModels()

    override fun getPageName(): String = StringLookup.decode("", "")

    /**
     * startTimer and stopTimer share this handler, because removeCallbacks only cancels a runnable
     * posted on the same handler.
     */
    val handler = Handler()
    private var running = false
    /**
     * Every elapsed value subtracts this from TimeSync.getElapsedMillis().
     */
    var startTime = 0L
    private var timerRunnable: Runnable? = null

    override fun initView() {
        ActivityHelper.setup(this, true)
        binding.backButton.setOnClickListener { finish() }

        val ring = binding.ringView
        // initView builds the animator once, and each toggle reuses it; it runs from 0 to 360 over
        // 1000 ms at a constant rate and repeats until cancelled.
        val anim = ObjectAnimator.ofFloat(ring, StringLookup.decode("", ""), 0f, 360f)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = ObjectAnimator.INFINITE

        binding.toggleButton.setOnClickListener {
            // The flag flips before the branch, so true here means the user has just started a
            // session.
            running = !running
            if (running) {
                startTimer()
                anim.start()
                binding.toggleButton.text = StringLookup.decode("", "")
            } else {
                stopTimer()
                anim.cancel()
                binding.timeText.text = StringLookup.decode("", "")
                binding.toggleButton.text = StringLookup.decode("", "")
                // For example, a start at 5000 and a stop at 65000 saves 60000 ms.
                viewModel.saveSessionData(TimeSync.getElapsedMillis() - startTime)
            }
        }
    }

    fun onThemeBinding(): ActivityMeditationBinding = binding

    fun onVmInstance(): MeditationViewModel = viewModel

    private fun startTimer() {
        startTime = TimeSync.getElapsedMillis()
        // Refreshes the elapsed time once per second until removed in stopTimer.
        timerRunnable = object : Runnable {
            override fun run() {
                val elapsed = TimeSync.getElapsedMillis() - startTime
                viewModel.showElapsedTime(elapsed, binding.timeText)
                handler.postDelayed(this, 1000)
            }
        }
        // post runs the first tick at once, and each run then queues the next one 1000 ms later.
        handler.post(timerRunnable!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A session stopped by the toggle was already saved, so saving only while running avoids
        // saving it twice.
        if (running) {
            stopTimer()
            viewModel.saveSessionData(TimeSync.getElapsedMillis() - startTime)
        }
    }

    private fun stopTimer() {
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable!!)
        }
    }
}
