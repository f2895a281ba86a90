/*
 * Runs a countdown for a named task and records how long it ran. The user picks a name through a
 * dialog and a length from 5 to 60 minutes in steps of 5. The toggle starts or stops the
 * countdown, and expiry also stops it. On stop, the elapsed time and task name go to the view
 * model and the list is reloaded. startTime doubles as the running flag (0 means idle), and
 * durationMillis follows durationMinutes only when updateDurationDisplay runs.
 */
package neo.android.ctscroge.tjb.main.task

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.b.w.mobile.ui.core.BaseFragment
import java.util.concurrent.TimeUnit
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.FragmentChargeTaskBinding
import app.ad.report.StringLookup as StringDecoder
import app.json.TimeSync
import app.util.ViewUtils

class ChargeTaskFragment : BaseFragment<FragmentChargeTaskBinding>() {
    val viewModel: ChargeTaskViewModel by viewModels()

    override fun getPageName(): String = StringDecoder.decode("", "")

    var startTime = 0L
    var countDownTimer: CountDownTimer? = null
    var idleText = StringDecoder.decode("", "")
    var taskName = StringDecoder.decode("", "")
    var durationMinutes = 10
    /**
     * Set once from the initial 10 minutes, giving 600000 ms; it changes later only through
     * updateDurationDisplay.
     */
    var durationMillis = durationMinutes * 60 * 1000L

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChargeTaskBinding {
        return FragmentChargeTaskBinding.inflate(inflater, container, false)
    }

    val adapter: ChargeTaskAdapter by lazy {
        ChargeTaskAdapter(requireActivity())
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // The empty view is hidden only when the view model returns a non-null list; an empty
        // non-null list still hides it.
        if (viewModel.getTaskList() != null) {
            ViewUtils.setGone(binding.emptyView)
            val list = viewModel.getTaskList()!!
            adapter.setItems(list, reset = true)
        } else {
            ViewUtils.setVisible(binding.emptyView)
        }
        binding.btnSetTask.setOnClickListener {
            showTaskDialog(it)
        }
        binding.btnDecrease.setOnClickListener {
            decreaseDuration(it)
        }
        binding.btnIncrease.setOnClickListener {
            increaseDuration(it)
        }

        binding.btnToggle.setOnClickListener {
            onToggleClick(it)
        }
    }

    private fun showTaskDialog(view: View) {
        val dialog = ChargeTaskDialog()
        val args = Bundle()
        args.putString(StringDecoder.decode("", ""), taskName)
        dialog.arguments = args

        dialog.setDialogListener(object : ChargeTaskDialog.OnTaskNameListener {
            override fun onTaskNameSubmitted(name: String) {
                taskName = name
                binding.taskNameText.text = taskName
            }
        })

        dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun decreaseDuration(view: View) {
        // The guard keeps the minimum at 5: from 10 it drops to 5, and at 5 nothing happens.
        if (durationMinutes > 5) {
            durationMinutes -= 5
            updateDurationDisplay()
        }
    }

    private fun increaseDuration(view: View) {
        if (durationMinutes < 60) {
            durationMinutes += 5
            updateDurationDisplay()
        }
    }

    fun onToggleClick(view: View) {
        // A zero startTime means no countdown is running, so the same button both starts and
        // stops.
        if (startTime == 0L) { // 开始计时
            setCountdownRunning(true)

        } else { // 结束计时
            setCountdownRunning(false)

        }
    }

    fun setCountdownRunning(isRunning: Boolean) {
        if (isRunning) {
            setButtonsEnabled(false)
            startTime = TimeSync.getElapsedMillis()
            // A new timer is built on each start so it uses the current durationMillis.
            createTimer()
            countDownTimer?.start()
            binding.actionText.text = StringDecoder.decode("", "")
        }else {
            setButtonsEnabled(true)
            // This must run before startTime is reset to 0, because it subtracts startTime to get
            // the elapsed time.
            onTimerFinished()
            countDownTimer?.cancel()
            startTime = 0L
            binding.actionText.text = StringDecoder.decode("", "")
        }

    }

    fun formatDuration(millis: Long): String {
        val hour = TimeUnit.MILLISECONDS.toHours(millis)
        val minute = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hour)
        // For example, 3725000 ms gives hour 1, minute 62 - 60 = 2 and second 3725 - 62*60 = 5.
        // The format then receives 62 minutes and 5 seconds, since hours are folded back into
        // minutes.
        val second = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))

        return String.format(StringDecoder.decode("", ""), hour * 60 + minute, second)
    }


    fun createTimer() {

        // Ticks once per second; each tick shows the remaining time, so 125000 ms shows as 2
        // minutes and 5 seconds.
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                binding.timeText.text = String.format(
                    StringDecoder.decode("", ""),
                    minutes,
                    seconds
                )
            }

            override fun onFinish() {
                // Expiry goes through the same stop path as a manual stop, so the run is saved and
                // the buttons are re-enabled.
                setCountdownRunning(false)
            }
        }
    }

    /**
     * Only the duration buttons are affected; the toggle stays usable so a running countdown can
     * be stopped.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.btnDecrease.isEnabled = true
            binding.btnIncrease.isEnabled = true
        } else {
            binding.btnDecrease.isEnabled = false
            binding.btnIncrease.isEnabled = false
        }
    }

    fun updateDurationDisplay() {
        binding.timeText.text = "$durationMinutes${StringDecoder.decode("", "")}"
        durationMillis = durationMinutes * 60 * 1000L
        // At a bound one button is disabled; for example, going from 10 down to 5 disables
        // decrease, while values in between enable both.
        when (durationMinutes) {
            5 -> binding.btnDecrease.isEnabled = false
            60 -> binding.btnIncrease.isEnabled = false
            else -> {
                binding.btnDecrease.isEnabled = true
                binding.btnIncrease.isEnabled = true
            }
        }
    }

    fun onTimerFinished() {
        // A record has just been saved, so the empty view is hidden before the list is reloaded.
        ViewUtils.setGone(binding.emptyView)
        val timeText = formatDuration(TimeSync.getElapsedMillis() - startTime)
        viewModel.saveTask(timeText, taskName)
        binding.btnToggle.setImageResource(R.drawable.ic_task_start)
        binding.timeText.text = idleText
        if (viewModel.getTaskList() != null) {
            val list = viewModel.getTaskList()!!
            adapter.setItems(list, reset = true)
        }
    }

}
