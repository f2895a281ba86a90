/*
 * Drives a simulated launch progress bar through a main-thread Handler loop. updateNeedProgress
 * either starts a stepping loop, which adds one every 30 ms up to a moving cap, plus a creep loop
 * that slowly lifts that cap, or schedules a single finish report after 10 s. reset releases the
 * cap or reports completion at once, and onDestroy drops pending messages.
 */
package app.launch

import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup
import app.log.LogSink
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

class LaunchProgress(val context: Context, val progressCallback: ProgressListener?) : ProgressController {
    private var progress: Int = 0
    private var repeatCount: Int = 0

    private val startDelay: Long = 210
    private val fadeDelay: Long = 240
    private val stepDelay: Long = 30
    private val progressDelay: Long = 500
    private val finishDelay: Long = 10000

    private val maxProgress: Int = 100
    val creepLimit: Int = 22
    /**
     * Update steps may not pass this cap; it starts at 78 and creep raises it toward 98.
     */
    var creepProgress: Int = maxProgress - creepLimit
    var needProgress: Boolean = true

    /**
     * Built lazily on the main looper, so listener calls from the handler run on the UI thread.
     */
    val handler: ProgressHandler by lazy {
        ProgressHandler(this, Looper.getMainLooper())
    }
    private val updateMessage = 1
    private val finishMessage = 3
    private val creepMessage = 4

    override fun getMaxProgress(): Int {
        return maxProgress
    }

    override fun reset() {
        // A cap of 100 lets stepping finish and stops creeping; without progress, the pending 10 s
        // finish is replaced by an immediate one.
        if (needProgress) {
            creepProgress = maxProgress
            handler.removeMessages(creepMessage)
        } else {
            handler.removeMessages(finishMessage)
            handler.sendMessage(handler.obtainMessage(finishMessage))
        }
    }

    override fun updateNeedProgress(needProgress: Boolean) {
        this.needProgress = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(updateMessage)
            handler.sendEmptyMessageDelayed(creepMessage, progressDelay)
        } else {
            handler.sendEmptyMessageDelayed(finishMessage, finishDelay)
        }
    }

    override fun onDestroy() {
        LogSink.log(StringLookup.resolve("", ""))
        handler.removeMessages(updateMessage)
        handler.removeMessages(finishMessage)
        handler.removeMessages(creepMessage)
    }

    class ProgressHandler(private val owner: LaunchProgress, looper: Looper) : Handler(looper) {
        // Progress steps up to creepProgress, while creepProgress itself slowly rises toward maxProgress - 2.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                owner.updateMessage -> {
                    owner.progressCallback?.onProgress(owner.progress, 0)
                    LogSink.log(
                        StringBuilder().apply {
                            append(StringLookup.resolve("", ""))
                            PrefixedIntAppender.appendIntAndKey(this, owner.progress, "", "")
                            PrefixedIntAppender.appendIntAndKey(this, owner.maxProgress, "", "")
                            append(owner.creepProgress)
                        }.toString()
                    )
                    // At the cap the value holds but the loop keeps rescheduling, resuming once
                    // the cap rises; it stops only at 100.
                    if (owner.progress < owner.maxProgress) {
                        if (owner.progress < owner.creepProgress) owner.progress += 1
                        sendMessageDelayed(obtainMessage(owner.updateMessage), owner.stepDelay)
                    }
                }
                owner.finishMessage -> owner.progressCallback?.onProgress(owner.maxProgress, 0)
                owner.creepMessage -> {
                    // From 78 this takes 20 steps of 500 ms, about 10 s, to reach 98.
                    if (owner.creepProgress < owner.maxProgress - 2) {
                        owner.creepProgress += 1
                        sendMessageDelayed(obtainMessage(owner.creepMessage), owner.progressDelay)
                    }
                }
            }
        }
    }
}
