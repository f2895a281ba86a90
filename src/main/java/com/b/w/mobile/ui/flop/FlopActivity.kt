/*
 * Hosts a FlopFragment inside fragment_container under a transparent status bar. initView moves
 * the top bar below the status bar, refreshes it and then replaces the fragment. provideViewModel
 * and provideBinding hand the activity's view model and lazily built binding to other code.
 */
package com.b.w.mobile.ui.flop

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.ad.report.StringLookup
import helper.ActivityHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.flop.databinding.ActiivtyFlopBinding

class FlopActivity : BaseActivity() {
    override fun getPageName(): String {
        return StringLookup.lookup("","")
    }
    fun provideViewModel(): BaseViewModel {
        return viewModel
    }
    override fun initView() {
        ActivityHelper.setStatusBarTransparent(this,false)
        // Push the top bar below the transparent status bar
        binding.topBar.layoutParams.apply {
            (this as FrameLayout.LayoutParams).setMargins(0,ActivityHelper.getStatusBarHeight(this@FlopActivity),0,0)
        }
        binding.topBar.refresh()

        val myFragment = FlopFragment()
        // Each call replaces whatever fragment is already in the container with a new one.
        // commitAllowingStateLoss lets the transaction run even after state is saved, but then it
        // can be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, myFragment)
            .commitAllowingStateLoss()
    }

    fun provideBinding(): ActiivtyFlopBinding {
        return binding
    }
    override val viewModel: BaseViewModel by viewModels()
    /**
     * The binding is inflated once on first access under a lock, and every later access reuses
     * that same instance.
     */
    override val binding:ActiivtyFlopBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        ActiivtyFlopBinding.inflate(layoutInflater)
    }
}
