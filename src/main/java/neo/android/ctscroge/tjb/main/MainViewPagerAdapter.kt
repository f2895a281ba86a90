package neo.android.ctscroge.tjb.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nav.NavItem

class MainViewPagerAdapter : FragmentStateAdapter {
    var items: List<NavItem> = emptyList()

    constructor(activity: MainActivity) : super(activity)

    override fun createFragment(position: Int): Fragment {
        return items[position].fragment
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
