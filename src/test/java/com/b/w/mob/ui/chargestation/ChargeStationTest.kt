/*
 * Hosts each chargestation page in a bare FragmentActivity and drives it through its views and
 * adapters. Favourites are seeded through LocalStore under the key AdSourceRegistry exposes, and
 * the collect page lists them when it is created. The plate adapter and the oil calculator are
 * exercised through their bindings. Pages that load their data at creation are only checked for
 * the root cause of their failure.
 */
package com.b.w.mob.ui.chargestation

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.AdSourceRegistry
import address.CarPlate
import app.address.ContactInfo
import app.address.Location
import app.address.toJson
import app.storage.LocalStore
import com.b.w.mob.ui.chargestation.databinding.ItemCarPlateBinding
import com.b.w.mob.ui.chargestation.databinding.ItemChargeStationsBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException
import java.time.Duration

/** Charge-station favourites, car knowledge, car plates and the oil price calculator (pages no screen hosts). */
@RunWith(RobolectricTestRunner::class)
class ChargeStationTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The store lives across tests, so each test starts with no saved stations.
     */
    @Before
    fun emptyStore() = LocalStore.getStore().clear()

    /**
     * Adds the page to android.R.id.content and runs 100 ms of looper work so its list binds; any
     * exception during creation surfaces from this call.
     */
    private fun host(page: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle(100)
        return activity
    }

    /**
     * An unchecked cast: the caller names the row's binding type, and a wrong type fails only
     * where a field is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B : androidx.viewbinding.ViewBinding> RecyclerView.row(i: Int) =
        (findViewHolderForAdapterPosition(i) as BaseRecyclerViewHolder<B>).binding

    @Test
    fun favouritesListTheStoredStationsButCopyNeedsAHiddenServiceName() {
        // Stations are saved as a JSON array of each ContactInfo's toJson form, the shape the
        // collect page reads back.
        val stations = JSONArray().put(ContactInfo("North", "1 Road", "555", true).toJson())
            .put(ContactInfo("South", "2 Road", "556", true).toJson())
        LocalStore.getInstance().putString(AdSourceRegistry.COLLECTED_STATIONS_KEY, stations.toString())
        val page = ChargeStationsCollectFragment()
        host(page)
        // Both stored stations reach the adapter.
        assertEquals(2, page.adapter.itemCount)
        // a station is the same station whether or not it is collected
        assertEquals(1, hashSetOf(ContactInfo("North", "1 Road", "555", true), ContactInfo("North", "1 Road", "555", false)).size)
        val row = page.binding.recyclerView.row<ItemChargeStationsBinding>(0)
        // getSystemService("") gives null, cast to ClipboardManager
        assertThrows(NullPointerException::class.java) { row.copyButton.performClick() }
    }

    @Test
    fun carKnowledgeAndPlatePagesStopAtTheirAssets() {
        for (page in listOf(CarKnowledgeFragment2(), CarPlateFragment())) {
            // host() sits inside assertThrows because the failure occurs while the page is being
            // created.
            val e = assertThrows(Throwable::class.java) { host(page) }
            assertTrue(generateSequence(e) { it.cause }.last() is NoSuchAlgorithmException)
        }
    }

    @Test
    fun plateRowOpensToItsPlaces() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = CarPalteAdapter(activity)
        // One plate with two places, so the nested list should hold two rows.
        adapter.setItems(listOf(CarPlate("京A", listOf(Location("110101", "Dongcheng"), Location("110102", "Xicheng")))))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        idle(100)
        // The place list starts collapsed.
        assertEquals(View.GONE, list.row<ItemCarPlateBinding>(0).plateList.visibility)
        // A tap on the header expands the row and fills its nested list.
        list.row<ItemCarPlateBinding>(0).header.performClick()
        idle(100)
        val places = list.row<ItemCarPlateBinding>(0).plateList
        assertEquals(View.VISIBLE, places.visibility)
        assertEquals(2, places.adapter!!.itemCount)
        // Only the last place hides its divider: row 1 of 2 is gone and row 0 stays visible.
        assertEquals(View.GONE, places.getChildAt(1).findViewById<View>(R.id.divider)!!.visibility)
        assertEquals(View.VISIBLE, places.getChildAt(0).findViewById<View>(R.id.divider)!!.visibility)
    }

    @Test
    fun oilCalculatorNeedsAllThreeValuesThenDivides() {
        val page = OilPriceCalculatorFragment()
        host(page)
        with(page.binding) {
            priceEdit.setText("2")
            amountEdit.setText("10000")
            // Price and amount alone keep the button disabled; density is still empty.
            assertFalse(calculateButton.isEnabled)
            densityEdit.setText("0.8")
            assertTrue(calculateButton.isEnabled)
            calculateButton.performClick()
            // litres = amount / price per litre, tons = litres * density (kg/L) / 1000, rounded down by a
            // DecimalFormat whose pattern starts with a hidden string: no decimals are kept (reported)
            assertEquals("5000.0", resultLiters.text.toString())
            assertEquals("4.0", resultTons.text.toString())
            // a value that is no number (a lone decimal point) calculates nothing, and the page stays
            priceEdit.setText(".")
            // "." passes the text check that enables the button but does not parse, so the click
            // leaves the litres result empty.
            calculateButton.performClick()
            assertEquals("", resultLiters.text.toString())
            priceEdit.setText("")
            // Emptying any one field disables the button again.
            assertFalse(calculateButton.isEnabled)
            assertEquals("", resultLiters.text.toString())
        }
    }
}
