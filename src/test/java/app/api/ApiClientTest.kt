package app.api

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import app.address.RequestFlows
import app.address.TypeTokens
import app.address.createRequestFlow
import app.util.AppContext
import convert.ProtoConverter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed protobuf client and the MD5-signed JSON client, run through the HTTP layer with no server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private fun failureOf(request: http.ApiRequest, parser: http.Parser<*>): Throwable? {
        var error: Throwable? = null
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            val p = parser as http.Parser<Any>
            createRequestFlow("", "", p, request, p).catch { error = it }.collect { fail("no server answers") }
        }
        return error
    }

    @Test
    fun signedPostRunsThroughHttpAndEndsInTheFlowsFailure() {
        val message = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(CommonParams.build()).build()
        assertEquals(AppContext.context!!.packageName, message.common.pkg)
        val request = ApiRequestSigner.postSigned("", message)
        assertTrue(request.converter is ProtoConverter)
        // the endpoint and the header names are hidden (""): OkHttp refuses the request, the flow's catch gets it
        val error = failureOf(request, TypeTokens.of(Response.CommonResponse::class.java))
        assertTrue(error.toString(), error is IllegalArgumentException)
    }

    @Test
    fun signatureIsFifteenCharsOfTheSortedFieldsDigest() {
        val common = CommonParams.build()
        val a = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(common).build()
        val b = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(common.toBuilder().setChannel("other")).build()
        val sig = ApiRequestSigner.computeSignature(a)
        assertEquals(15, sig.length)
        assertEquals(sig, ApiRequestSigner.computeSignature(a.toBuilder().build()))
        assertNotEquals(sig, ApiRequestSigner.computeSignature(b))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ApiRequestSigner.md5Hex("abc"))
    }

    @Test
    fun pureClientSignsSortedParamsAndItsRequestFailsInTheFlow() {
        // sorted k=v pairs joined by &, the two excluded keys (both hidden: "") left out, that key's value appended
        val params = linkedMapOf<String, Any>("b" to 2, "a" to 1, "" to "x")
        assertEquals("a=1&b=2x".encodeUtf8().md5().hex(), PureApiClient.sign(params))
        // the base params all go under the one hidden key, which the signature leaves out: nothing is left to sign
        try {
            PureApiClient.fetch { fail("no answer expected") }
            fail("the hidden keys stop the signature")
        } catch (e: StringIndexOutOfBoundsException) {
        }
        val request = PureApiClient.request("", PureApiClient.buildBaseParams(mapOf("k" to 1)))
        val parser = TypeTokens.parserOf(String::class.java)
        var error: Throwable? = null
        runBlocking { RequestFlows.asFlow("", "", parser, request, parser).catch { error = it }.collect { fail() } }
        assertTrue(error.toString(), error is IllegalArgumentException)

        // a listing's place without coordinates reads them as 0, so the listing can be written back
        val listing = parseListing("""{"": {}}""")!!
        assertEquals(0.0, listing.place!!.latitude, 0.0)
        listingToJson(listing)
    }
}
