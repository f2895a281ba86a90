package app.address

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address data: the area request is signed by the pure client, and its answer is read as a region list. */
@RunWith(RobolectricTestRunner::class)
class AddressRepositoryTest {

    @Test
    fun areaRequestStopsAtTheSignatureAndTheAnswerReadsAsRegions() {
        // every parameter goes under the one hidden key, which the signature leaves out: nothing is left to sign
        try {
            AddressRepository.loadArea("Zhejiang", "Hangzhou", "Xihu")
            fail("the hidden keys stop the signature")
        } catch (e: StringIndexOutOfBoundsException) {
        }
        assertNull(AddressRepository.areas.value)

        // {code, msg, data: {list: [item]}}, all under the key ""
        val report = parseReport("""{"": {"": [{"": "Xihu"}]}}""")!!
        assertEquals(0, report.id)
        val items = report.regions!!.dataList!!
        assertEquals("Xihu", items[0]!!.name)
        assertEquals("Xihu", items[0]!!.status)
        assertNull(parseReport("]"))
    }
}
