package app.battery

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Battery info: the battery broadcast read into a BatteryInfo; capacity and level from the hidden power profile. */
@RunWith(RobolectricTestRunner::class)
class BatteryInfoReceiverTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun broadcastIsReadIntoBatteryInfo() {
        val infos = ArrayList<BatteryInfo>()
        val receiver = BatteryInfoReceiver()
        receiver.listener = object : BatteryInfoReceiver.BatteryInfoListener {
            override fun onBatteryInfo(batteryInfo: BatteryInfo) { infos.add(batteryInfo) }
        }
        // the extras' names are hidden: every value is read from the one extra ""
        receiver.onReceive(app, Intent(receiver.createFilter().getAction(0)).putExtra("", 365))
        val info = infos.single()
        // tenths of a degree above 100
        assertEquals(36.5f, info.temperature)
        assertEquals(listOf(365, 365, 365, 365, 365), listOf(info.health, info.status, info.voltage, info.current, info.total))
        // the power-profile class is hidden: no capacity, and no level
        assertEquals(0.0, info.capacity, 0.0)
        assertEquals(0, BatteryLevelReader.readLevel(app))
        receiver.onReceive(app, Intent().putExtra("", 42))
        assertEquals(42f, infos[1].temperature)
    }
}
