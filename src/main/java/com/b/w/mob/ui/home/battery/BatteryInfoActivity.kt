/*
 * Hosts BatteryInfoFragment inside the fragment_container of its inflated layout and backs the
 * page with a plain BaseViewModel. createViewModel and getLayoutView give callers access to the
 * view model and the binding.
 */
package com.b.w.mob.ui.home.battery

import androidx.activity.viewModels
import com.b.w.mob.ui.home.R
import com.b.w.mob.ui.home.databinding.ActivityBatteryInfoBinding
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import app.ad.report.StringLookup

class BatteryInfoActivity : BaseActivity() {

    override fun getPageName(): String = StringLookup.getString("", "")

    /**
     * The binding is inflated once, on first access. Synchronisation ensures that concurrent first
     * access still yields a single instance.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBatteryInfoBinding.inflate(layoutInflater)
    }

    override val viewModel: BaseViewModel by viewModels()

    fun createViewModel(): BaseViewModel = viewModel

    override fun initView() {
        // Committing with state loss lets the fragment be added even if the activity has already
        // saved its state.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, BatteryInfoFragment(), StringLookup.getString("", ""))
            .commitAllowingStateLoss()
    }

    fun getLayoutView(): ActivityBatteryInfoBinding = binding

}
