/*
 * Hosts a Fragment chosen at runtime by its class name. start() puts the fragment's class name and
 * a display name into the launching Intent as extras, using keys from StringDecoder.decode. The
 * activity reads them back lazily through fragmentClassName and fragmentName. initView creates the
 * class by reflection and puts it in fragment_container, while getPageName reports the display
 * name. The view model and the binding are each created on first access.
 */
package com.b.w.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.b.w.mobile.ui.core.databinding.ActivityFragmentContainerBinding
import app.ad.report.StringLookup as StringDecoder

class FragmentContainerActivity : BaseActivity() {
    companion object ActivityHelper {
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), fragmentClass.name)
            intent.putExtra(StringDecoder.decode("", ""), fragmentName)
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        // Falls back to a decoded default when the intent carried no name.
        return fragmentName ?: StringDecoder.decode("", "")
    }

    /**
     * Gets a plain BaseViewModel scoped to this activity's store, using the default factory and
     * creation extras.
     */
    private val viewModelLazy = ViewModelLazy(BaseViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override val viewModel: BaseViewModel get() {
        return viewModelLazy.value
    }

    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityFragmentContainerBinding.inflate(layoutInflater) }

    override val binding: ActivityFragmentContainerBinding get() {
        return bindingLazy.value
    }

    /**
     * Reads the intent on first access, so the intent must already be set.
     */
    private val fragmentNameLazy = lazy { intent.getStringExtra(StringDecoder.decode("", "")) }
    val fragmentName: String? by fragmentNameLazy
    private val fragmentClassNameLazy = lazy { intent.getStringExtra(StringDecoder.decode("", "")) }
    val fragmentClassName: String? by fragmentClassNameLazy

    // Instantiates the fragment class passed in the intent and shows it in the container
    override fun initView() {
        try {
            // Class.forName needs the fully qualified name, which start() supplies through
            // Class.name, and newInstance needs a public no-argument constructor; a null name or a
            // non-Fragment class makes the cast throw.
            val fragment = fragmentClassName?.let { Class.forName(it).newInstance() } as Fragment
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        } catch (e: Exception) {
            // Any failure is only printed, so the container stays empty.
            e.printStackTrace()
        }
    }
}
