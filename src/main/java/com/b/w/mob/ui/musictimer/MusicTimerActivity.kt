/*
 * Hosts MusicTimerFragment in a bare activity. The binding is inflated lazily on first access, and
 * the view model is a plain BaseViewModel taken from this activity's store with the default
 * factory. initView places the fragment into fragmentContainer.
 */
package com.b.w.mob.ui.musictimer

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelLazy
import com.b.w.mob.ui.musictimer.databinding.ActivityMusicTimerBinding
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseViewModel
import app.ad.report.StringLookup

class MusicTimerActivity : BaseActivity() {

    private val viewModelLazy: Lazy<BaseViewModel> = ViewModelLazy(
        BaseViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMusicTimerBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    override val viewModel: BaseViewModel get() {
        return viewModelLazy.value
    }

    override val binding: ActivityMusicTimerBinding get() {
        return bindingLazy.value
    }

    @SuppressLint("")
    override fun initView() {
        // Replace drops whatever fragment is already in the container. commitAllowingStateLoss
        // lets the commit go through even after state has been saved, instead of throwing.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, MusicTimerFragment())
            .commitAllowingStateLoss()
    }
}
