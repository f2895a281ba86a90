/*
 * Turns a list of function codes into navigation tab descriptions, one FunctionItem per code in
 * input order. buildTabs is the entry point. For each code it calls the three resource lookups,
 * createFragment and resolveType. Each of these is a when-expression that compares the code with
 * keys produced by StringLookup.decode. A code that matches no key falls back to 0 resource ids, a
 * SettingFragment and FunctionType.NORMAL. The object keeps no state between calls.
 */
package app.ui.nav

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ad.report.StringLookup
import com.b.w.mob.ui.home.normal.ChargeHomeFragment
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.crossword.CrosswordFragment
import com.b.w.mobile.ui.gchat.simple.SimpleChatFragment
import com.b.w.mobile.ui.pwheel.PrizeWheelFragment
import com.b.w.mobile.ui.qa.QAFragment
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.SettingFragment
import neo.android.ctscroge.tjb.main.meditation.MeditationFragment
import neo.android.ctscroge.tjb.main.note.DiaryNoteFragment
import neo.android.ctscroge.tjb.main.task.ChargeTaskFragment

object FunctionTabMapper {

    /**
     * An empty input gives an empty list. Duplicate codes give duplicate items, and each item
     * holds its own new fragment because createFragment builds a fresh object on every call.
     */
    fun buildTabs(functionCodeList: List<String>): List<FunctionItem> {
        return functionCodeList.map { code ->
            FunctionItem(
                functionName = code,
                tabTextResId = getTitleRes(code),
                tabNormalIconResId = getNormalIconRes(code),
                tabSelectedIconResId = getSelectedIconRes(code),
                tabFragment = createFragment(code),
                tabAdorn = resolveType(code)
            )
        }
    }

    /**
     * Branches are tested top to bottom and the first equal key wins, so a code matching both keys
     * would be HOT. Every other code gets NORMAL.
     */
    fun resolveType(code: String): FunctionType = when (code) {
        StringLookup.decode("", "") -> FunctionType.HOT
        StringLookup.decode("", "") -> FunctionType.NEW
        else -> FunctionType.NORMAL
    }

    /**
     * An unmatched code returns 0, which is Android's null resource id. A caller must treat it as
     * "no title" and not pass it to a string lookup.
     */
    fun getTitleRes(code: String): Int = when (code) {
        StringLookup.decode("", "") -> R.string.Cee130C7eee
        StringLookup.decode("", "") -> R.string.Cllll9lC539
        StringLookup.decode("", "") -> R.string.BelviVex
        StringLookup.decode("", "") -> R.string.CCrrr173r1r
        StringLookup.decode("", "") -> R.string.Cj0682jjCjj
        StringLookup.decode("", "") -> R.string.Cn8nCnnn973
        StringLookup.decode("", "") -> R.string.Cnn320n0nCn
        StringLookup.decode("", "") -> R.string.Cj371jj8jCj
        StringLookup.decode("", "") -> R.string.Cs0ssCs448s
        else -> 0
    }

    /**
     * Icon for the unselected state; getSelectedIconRes supplies the other state. Both fall back
     * to 0 for unknown codes, so a new code needs a row in each table to get both icons.
     */
    fun getNormalIconRes(code: String): Int = when (code) {
        StringLookup.decode("", "") -> R.drawable.B8ffBfff468
        StringLookup.decode("", "") -> R.drawable.B9zzB560zzz
        StringLookup.decode("", "") -> R.drawable.BB796dddd1d
        StringLookup.decode("", "") -> R.drawable.BBa0aaaa368
        StringLookup.decode("", "") -> R.drawable.Bb612Bbb8bb
        StringLookup.decode("", "") -> R.drawable.Bk1Bkkkk783
        StringLookup.decode("", "") -> R.drawable.BooooBo4257
        StringLookup.decode("", "") -> R.drawable.BbbBb0684bb
        StringLookup.decode("", "") -> R.drawable.BB1hhh705hh
        else -> 0
    }

    fun getSelectedIconRes(code: String): Int = when (code) {
        StringLookup.decode("", "") -> R.drawable.B9244kkkBkk
        StringLookup.decode("", "") -> R.drawable.B9zzzBzz663
        StringLookup.decode("", "") -> R.drawable.BB7vvv183vv
        StringLookup.decode("", "") -> R.drawable.BBaaaa607a9
        StringLookup.decode("", "") -> R.drawable.Bbb375b7bBb
        StringLookup.decode("", "") -> R.drawable.BkBk211kk9k
        StringLookup.decode("", "") -> R.drawable.Bq7639Bqqqq
        StringLookup.decode("", "") -> R.drawable.Bbbb1803Bbb
        StringLookup.decode("", "") -> R.drawable.BB439kkkk7k
        else -> 0
    }

    /**
     * Every call constructs a new fragment that the caller then owns. An unmatched code still
     * yields a SettingFragment rather than failing.
     */
    fun createFragment(code: String): BaseFragment<out ViewBinding> = when (code) {
        StringLookup.decode("", "") -> SettingFragment()
        StringLookup.decode("", "") -> DiaryNoteFragment()
        StringLookup.decode("", "") -> MeditationFragment()
        StringLookup.decode("", "") -> CrosswordFragment()
        StringLookup.decode("", "") -> {
            SimpleChatFragment().apply {
                // The chat fragment is the only one given arguments: a string resource id and the
                // launcher icon id. Both are stored as ints under decoded keys.
                arguments = Bundle().apply {
                    putInt(StringLookup.decode("", ""), R.string.AAuuu8481uu)
                    putInt(StringLookup.decode("", ""), com.sidusiye.schongus.R.mipmap.ic_launcher)
                }
            }
        }
        StringLookup.decode("", "") -> PrizeWheelFragment()
        StringLookup.decode("", "") -> QAFragment()
        StringLookup.decode("", "") -> ChargeHomeFragment()
        StringLookup.decode("", "") -> ChargeTaskFragment()
        else -> SettingFragment()
    }
}
