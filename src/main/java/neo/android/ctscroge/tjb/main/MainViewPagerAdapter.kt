/*
 * Supplies ViewPager2 with one page per navigation item, taking each page's fragment from the
 * item's tabFragment.
 */
package neo.android.ctscroge.tjb.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.nav.FunctionItem as NavItem

class MainViewPagerAdapter : FragmentStateAdapter {
    /**
     * Assigning a new list does not refresh the pager by itself. The count and fragments are read
     * from it only when ViewPager2 next asks.
     */
    var items: List<NavItem> = emptyList()

    constructor(activity: MainActivity) : super(activity)

    override fun createFragment(position: Int): Fragment {
        return items[position].tabFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
