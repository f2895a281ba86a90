/*
 * Keeps diary-note counters as a JSON array in LocalStore and publishes them through notesFlow.
 * loadNotes seeds six default entries when nothing is stored, then parses the stored JSON into the
 * flow. recordCharge adds today's date to a stored string set, bumps the count and stamps wcTime
 * of the entry at the given index, then publishes the list and rewrites the whole array.
 */
package neo.android.ctscroge.tjb.main.note

import app.storage.LocalStore

import app.ad.report.StringLookup

import app.json.TimeSync

import jsonmodel.CountedEntry
import jsonmodel.parseEntryList
import jsonmodel.toJson

import android.app.Application
import android.text.TextUtils

import com.b.w.mobile.ui.core.BaseViewModel

import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONArray

class DiaryNoteModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays null until loadNotes runs, and again holds null whenever parsing yields no list.
     */
    val notesFlow = MutableStateFlow<MutableList<CountedEntry>?>(null) // 可观察列表
    /**
     * Six seed entries with icons 1 to 6, count 0 and wcTime 0, matching the six icon drawables
     * the adapter maps.
     */
    val mDefaultEntries: ArrayList<CountedEntry> = arrayListOf(
        CountedEntry(1, StringLookup.lookup("", ""), 0, 0),
        CountedEntry(2, StringLookup.lookup("", ""), 0, 0),
        CountedEntry(3, StringLookup.lookup("", ""), 0, 0),
        CountedEntry(4, StringLookup.lookup("", ""), 0, 0),
        CountedEntry(5, StringLookup.lookup("", ""), 0, 0),
        CountedEntry(6, StringLookup.lookup("", ""), 0, 0)
    )
    val mNotesKey = StringLookup.lookup("", "")

    /**
     * Returns the stored set of charge dates, or an empty HashSet when none is stored.
     */
    fun getChargeDates(): MutableSet<String> {
        val s = LocalStore.getInstance().getStringSet(
            StringLookup.lookup(
                "",
                ""
            ), HashSet()
        )
        return s
    }

    fun getNotesJson(): String {
        return LocalStore.getInstance().getString(mNotesKey, "")
    }

    fun loadNotes() {
        // Seeding happens only when the stored string is null or empty, so existing notes are
        // never replaced by defaults.
        if (getNotesJson() == null || TextUtils.isEmpty(getNotesJson())) {
            val jsonArray = JSONArray()
            mDefaultEntries.forEach {
                CountedEntry(
                        it.icon,
                        it.content,
                        it.count,
                        it.wcTime
                    ).toJson().let { it1 ->
                    jsonArray.put(
                        it1
                    )
                }
            }

            LocalStore.getInstance().putString(mNotesKey, jsonArray.toString())
        }

        // The list is re-read from storage after seeding, so the flow shows exactly what was
        // written.
        notesFlow.value =
            parseEntryList(getNotesJson())?.list?.toMutableList()
    }

    fun addChargeDate(chargeDate: String) {
        val s = LocalStore.getInstance().getStringSet(
            StringLookup.lookup(
                "",
                ""
            ), HashSet()
        )
        // Adding a date already present leaves the set unchanged, so charging twice on one day
        // stores that date once.
        s.add(chargeDate)
        LocalStore.getInstance()
            .putStringSet(
                StringLookup.lookup(
                    "",
                    ""
                ), s
            )
    }

    fun recordCharge(pot: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the added one; month and day are not zero-padded, so
        // the fifth day of the third month is written with parts 3 and 5.
        val month = calendar.get(Calendar.MONTH) + 1
        val todayDate = calendar.get(Calendar.DATE)

        addChargeDate(year.toString() + "." + month + "." + todayDate)

        // The list is parsed fresh from storage, not taken from notesFlow.
        val notes: MutableList<CountedEntry>? =
            parseEntryList(getNotesJson())?.list?.toMutableList()
        try {
            // pot is a list index, not an icon number. An index out of range throws and is caught
            // below, so nothing is saved, though the charge date is already stored.
            notes?.get(pot)?.count = notes?.get(pot)?.count?.plus(1)
            // This stamp is what the adapter compares against the current time to disable the
            // button for the rest of the day.
            notes?.get(pot)?.wcTime = TimeSync.getElapsedMillis()
            notesFlow.value = notes

            // The whole list is serialized again and replaces the stored JSON.
            val jsonArray = JSONArray()
            notes?.forEach {
                CountedEntry(
                        it.icon,
                        it.content,
                        it.count,
                        it.wcTime
                    ).toJson().let { it1 ->
                    jsonArray.put(
                        it1
                    )
                }
            }

            LocalStore.getInstance().putString(mNotesKey, jsonArray.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
