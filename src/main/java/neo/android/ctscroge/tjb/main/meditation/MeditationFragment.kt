/*
 * Shows the saved meditation totals and opens MeditationActivity when the launch button is tapped.
 * The figures are read in onResume, so coming back from a session refreshes them.
 */
package neo.android.ctscroge.tjb.main.meditation

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseFragment
import neo.android.ctscroge.tjb.databinding.FragmentMeditationBinding

class MeditationFragment : BaseFragment<FragmentMeditationBinding>() {
    /**
     * This instance belongs to the fragment and is separate from the one MeditationActivity
     * creates.
     */
    private val viewModel by viewModels<MeditationViewModel>()
    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    override fun initView() {
        binding.launchButton.setOnClickListener {
            startActivity(Intent(requireActivity(),MeditationActivity::class.java))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeditationBinding {
        return FragmentMeditationBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // showMinutes receives the raw total together with the target view and fills in its text.
        val total = viewModel.obtainTotalDuration()
        viewModel.showMinutes(total,binding.minutesText)
        binding.sessionCountText.text = viewModel.obtainSessionCount().toString()
    }
}
