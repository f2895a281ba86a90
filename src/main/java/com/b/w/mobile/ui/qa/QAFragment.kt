/*
 * Runs a two-button quiz screen. It collects the question number and the current question from
 * QAFragmentViewModel, puts the correct answer on a random button and marks that button with a
 * tag. onClick reads the tag to decide the outcome. A correct pick reports an event, highlights
 * the button and opens a reward dialog whose two callbacks lead to a single onRewardEarned call. A
 * wrong pick shakes the button and plays a sound.
 */
package com.b.w.mobile.ui.qa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.animation.ShakeAnimations
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.createRewardDialog
import com.b.w.mobile.ui.core.dialog.BaseRPDialog
import com.b.w.mobile.ui.qa.databinding.FragmentQaBinding
import app.ad.report.StringLookup as StringDecoder
import ad.banner.DialogShow as DialogLauncher
import app.config.ActivityHandler
import app.pass.PassTimes
import sound.SoundPlayer as SoundManagerHolder
import E8bbbbbE773.RewardListener
import sound.SoundPlayer as SoundManager
import sound.SoundPlayer
import RenreLia.TimingReporter

class QAFragment : BaseFragment<FragmentQaBinding>(), View.OnClickListener {
    override fun getPageName(): String {
        return StringDecoder.decode("", "")
    }

    private val viewModel by viewModels<QAFragmentViewModel>()

    override fun initView() {
        requireContext().let {
            SoundManagerHolder.init(it)
        }

        // launchWhenCreated keeps the collector suspended while the lifecycle is below CREATED and
        // cancels it when lifecycleScope ends, so the binding is written only while the fragment
        // is alive.
        lifecycleScope.launchWhenCreated {
            viewModel.questionNumberFlow.collect {
                binding.tvQaHint.text = getString(R.string.qa_question_number, it)
            }
        }

        binding.apply {
            btnAnswer0.setOnClickListener(this@QAFragment)
            btnAnswer1.setOnClickListener(this@QAFragment)
        }

        lifecycleScope.launchWhenCreated {
            viewModel.questionFlow.collect {
                // Null emissions are skipped, which leaves the previous question and buttons on
                // screen.
                if (it != null) {
                    binding.tvQuestion.text = it.question
                    // 随机决定正确答案放在哪个按钮上
                    if ((1..2).random() == 1) {
                        // When random() yields 1, btnAnswer0 gets the correct text and tag and
                        // btnAnswer1 the wrong ones; a 2 swaps them.
                        showCorrectAnswer(binding.btnAnswer0, it.answerCorrect)
                        showIncorrectAnswer(binding.btnAnswer1, it.answerIncorrect)
                    } else {
                        showCorrectAnswer(binding.btnAnswer1, it.answerCorrect)
                        showIncorrectAnswer(binding.btnAnswer0, it.answerIncorrect)
                    }
                }
            }
        }

        // Both collectors are launched above before the pass grant of 5 and the first load, so
        // whatever the view model then emits gets rendered.
        viewModel.addPassTimes(PassTimes(5))
        viewModel.loadNextQuestion()
    }

    private val soundPlayer by lazy { SoundManager() }

    private fun showCorrectAnswer(button: Button, answerCorrect: String) {
        // Resetting the background clears a bg_answer_correct highlight left from the previous
        // question.
        button.setBackgroundResource(R.drawable.bg_answer)
        button.text = answerCorrect
        // The tag is the only marker of correctness, and onClick compares it against the same
        // decoded value.
        button.tag = StringDecoder.decode("", "")
    }

    private fun showIncorrectAnswer(button: Button, answerIncorrect: String) {
        button.setBackgroundResource(R.drawable.bg_answer)
        button.text = answerIncorrect
        button.tag = ""
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQaBinding =
        FragmentQaBinding.inflate(inflater, container, false)

    /**
     * The outcome depends only on the tag set during rendering, not on the button's text or
     * position.
     */
    override fun onClick(v: View) {
        if (v.tag == StringDecoder.decode("", "")) {
            TimingReporter.reportEvent(
                StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to viewModel.questionIndex)
            )
            v.setBackgroundResource(R.drawable.bg_answer_correct)
            // 两个回调共用，奖励只发放一次
            var rewarded = false
            // 弹框
            val dialog: BaseRPDialog<*> = createRewardDialog(StringDecoder.decode("", ""))
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!rewarded) {
                        rewarded = true
                        viewModel.onRewardEarned()
                    }
                }
            })
            // The dismiss path also grants the reward, so closing the dialog without a reward
            // callback still leads to one onRewardEarned call.
            dialog.setOnDismissListener(object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    if (!rewarded) {
                        rewarded = true
                        viewModel.onRewardEarned()
                    }
                }
            })
            val manager = childFragmentManager
            // The child fragment manager ties the dialog to this fragment.
            DialogLauncher.show("", "", manager, "", "", dialog, manager)
        } else {
            // A wrong pick leaves the question and the tags unchanged, so the user can tap again.
            TimingReporter.reportEvent(StringDecoder.decode("", ""))
            ShakeAnimations.shakeDefault(v)?.start()
            SoundPlayer.play(com.b.w.mobile.ui.core.R.raw.wrong_answer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }
}
