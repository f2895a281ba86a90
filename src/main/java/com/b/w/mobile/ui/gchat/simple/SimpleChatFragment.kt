package com.b.w.mobile.ui.gchat.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.gchat.databinding.FragmentSimpleChatBinding

/**
 * The group-chat tab: a list of chat apps (SimpleChatAdapter); a tap opens the app's group chat.
 * The tab's arguments name one more app: its title string and its icon (see FunctionTabMapper).
 */
class SimpleChatFragment : BaseFragment<FragmentSimpleChatBinding>() {

    private val viewModel by viewModels<SimpleChatFragmentViewModel>()

    private val chatAdapter by lazy { SimpleChatAdapter(requireContext()) }

    override fun getPageName(): String = StringLookup.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSimpleChatBinding =
        FragmentSimpleChatBinding.inflate(inflater, container, false)

    override fun initView() {
        // Same argument keys as the tab that creates this fragment
        val titleRes = arguments?.getInt(StringLookup.decode("", "")) ?: 0
        val iconRes = arguments?.getInt(StringLookup.decode("", "")) ?: 0
        if (titleRes != 0 && iconRes != 0) {
            viewModel.addChatApp(titleRes, iconRes)
        }
        binding.recyclerView.adapter = chatAdapter
        lifecycleScope.launchWhenCreated {
            viewModel.pages.collect { items ->
                chatAdapter.setItems(items, true)
            }
        }
    }
}
