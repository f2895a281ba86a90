package com.b.w.mob.ui.home.normal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.b.w.mob.ui.home.BaseHomeFragment
import com.b.w.mobile.ui.core.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Home tab page: a [BaseHomeFragment] (popups) with its own ViewModel of type [VM].
 * Subclasses inflate their binding, then set up data (BaseFragment calls initData) and receivers.
 */
abstract class TabPageFragment<VM : BaseViewModel, VB : ViewBinding> : BaseHomeFragment<VB>() {

    /** Tab code of this page; also its page name for reports. */
    abstract fun getTabId(): String

    /** Layout resource the page registers for its child items. */
    abstract fun registerNumber(): Int

    abstract fun viewBindingInflate(layoutInflater: LayoutInflater): VB

    abstract override fun initData()

    abstract fun initReceive()

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        ViewModelProvider(this)[type]
    }

    fun requireBinding(): VB = binding

    /** Left by the code shrinker in [registerNumber]; does nothing. */
    fun ksaOiahak() = Unit

    override fun getPageName(): String = getTabId()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = viewBindingInflate(inflater)

    override fun initView() {
        super.initView()
        initReceive()
    }
}
