package daily.text

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mobile.assetsfog.decode.AssetDecoder
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import java.security.NoSuchAlgorithmException
import org.robolectric.RobolectricTestRunner

/** The daily text: read from an asset whose name is hidden; the asset reader under it reads plain-named assets. */
@RunWith(RobolectricTestRunner::class)
class DailyTextTest {

    @Test
    fun todaysTextStopsAtTheHiddenAssetNameWhileNamedAssetsRead() {
        try {
            DailyText.todayText()
            fail("no asset has the blank name")
        } catch (e: NoSuchAlgorithmException) {
            // not under its own name, so the reader derives the encrypted copy's name with a hidden digest
        }
        val app: Application = ApplicationProvider.getApplicationContext()
        val text = AssetDecoder.readAssetBytes(app, "launch/user_agreement.html").toString(Charsets.UTF_8)
        assertTrue(text.contains("<html", ignoreCase = true))
    }
}
