package com.b.w.core.detail

import ads.gather.ConfigManager
import android.app.Activity
import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.rewardvideo.RewardVideoAD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What ad was shown: the creative details read from an SDK's ad object, and the gather config. */
@RunWith(RobolectricTestRunner::class)
class GatherEntryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun gatherReadsTheDetailsOfAKnownSdkAdOnly() {
        // GDT's ad is read through its public getters (the map's keys are hidden, so they share one key)
        val details = GatherEntry.gather(RewardVideoAD(app, "7001", null))
        assertTrue(details!!.isNotEmpty())
        // the interstitial's own entries (its pattern, under a hidden key) are in its details
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(GatherEntry.gather(UnifiedInterstitialAD(activity, "7002", null))!!.containsKey(""))
        assertNull(GatherEntry.gather("not an ad"))
        assertNull(GatherEntry.gather(null))
        assertNull(GatherEntry.getRequestId("not an ad"))
    }

    @Test
    fun gatherConfigIsAppliedByItsKeys() {
        val json = """{"": [{"v": 7, "ti": "Shoes", "br": ["b1", "b2"], "kyc": {"k": "v"}, "iw": "320"}]}"""
        val manager = ConfigManager.getInstance()
        manager.applyEncodedConfig(Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))
        val item = manager.getPrimaryItem(7)
        assertEquals(listOf("Shoes", listOf("b1", "b2"), mapOf("k" to "v"), "320"), listOf(item.title, item.brandList, item.keyValueConfig, item.impressionWidth))
        // the primary and secondary lists are read from the one hidden key
        assertEquals(item.title, manager.getSecondaryItem(7).title)
        assertTrue(manager.isCacheValid())
        // a config that is not Base64 JSON leaves the items in place
        manager.applyEncodedConfig("%%%")
        assertSame(item, manager.getPrimaryItem(7))
    }
}
