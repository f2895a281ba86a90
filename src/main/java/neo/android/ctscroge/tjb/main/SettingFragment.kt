/*
 * Settings screen fragment whose three rows (about, version, clear) all route taps to the fragment
 * itself as their click listener; initView wires them once the binding exists, and onClick picks
 * the action by comparing the tapped view against each binding row.
 */
package neo.android.ctscroge.tjb.main

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.util.ToastUtils
import app.webpage.UserInfoSigner as WebPageLauncher
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.about.AboutActivity
import com.b.w.mobile.ui.core.settings.SettingsViewModel
import neo.android.ctscroge.tjb.databinding.FragmentSettingsBinding
import app.ad.report.StringLookup as StringDecoder

class SettingFragment : BaseFragment<FragmentSettingsBinding>(), View.OnClickListener {
    /**
     * Created lazily on first access and scoped to this fragment's lifetime.
     */
    val viewModel: SettingsViewModel by viewModels()

    override fun getPageName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initView() {
        binding.llAbout.setOnClickListener(this) //关于app
        binding.llVersion.setOnClickListener(this) // 当前版本
        binding.llClear.setOnClickListener(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSettingsBinding {
        // Passing false leaves attaching the view to the container to the fragment framework.
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    /**
     * Views are matched by reference, so a view other than the three rows does nothing.
     */
    override fun onClick(view: View?) {
        if (view == binding.llAbout) {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        } else if (view == binding.llVersion) {
            // Flags of 0 request only the basic package info.
            val versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            ToastUtils.showShort(StringDecoder.decode("", "") + versionName)
        } else if (view == binding.llClear) {
            val context: Context = requireContext()
            // The clear row opens a web page through WebPageLauncher rather than clearing anything
            // here.
            WebPageLauncher.openWebPage(context)
        }
    }
}
