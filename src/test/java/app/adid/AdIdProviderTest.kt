/*
 * Checks that the Huawei and Honor ad-id providers count as available only once their vendor
 * service package is installed. It then asks each provider for an id and waits for both answers.
 * The callbacks can run on another thread, so the shared answer list is locked on every write and
 * read. The test waits by polling that list through AdFixture.idleUntil, which also runs the main
 * looper.
 */
package app.adid

import android.app.Application
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.adid.provider.HonorAdIdProvider
import app.adid.provider.HuaweiAdIdProvider
import app.ads4.AdFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The advertising id (OAID) from the vendor's service: available only where the service is installed. */
@RunWith(RobolectricTestRunner::class)
class AdIdProviderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun providersFollowTheVendorServiceAndReportWhenNoIdComes() {
        val providers = listOf(HuaweiAdIdProvider(app), HonorAdIdProvider(app))
        // Robolectric's package manager starts without either vendor package, so neither provider
        // is available yet.
        providers.forEach { assertFalse(it.isAvailable()) }
        for (service in listOf("com.huawei.hwid", "com.hihonor.id")) {
            // A bare PackageInfo carrying only the package name is enough to make isAvailable
            // return true.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service })
        }
        providers.forEach { assertTrue(it.isAvailable()) }
        // the stand-in services give no id: each request ends in onError, off the main thread
        val answers = ArrayList<String>()
        providers.forEach {
            it.requestAdId(object : AdIdCallback {
                // Both callbacks lock the list because they may run while the test thread is
                // reading it.
                override fun onSuccess(id: String) { synchronized(answers) { answers.add("id $id") } }
                override fun onError(exception: AdIdException) { synchronized(answers) { answers.add("error") } }
            })
        }
        // The return value of idleUntil is not checked. If both answers do not arrive within ten
        // real seconds, the size check below fails instead.
        AdFixture.idleUntil { synchronized(answers) { answers.size == 2 } }
        // Both entries are the same, so the order in which the two providers answered does not
        // matter.
        assertEquals(listOf("error", "error"), answers)
    }
}
