package app.ads4

import ad.config.AdConfig
import ad.config.AdInfo2
import ad.config.AdSlot2
import ad.config.ParallelConfig
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads2.Ad
import app.ads2.AdEventListener
import app.error.AdError
import app.ads3.AdCache as StrategyCache
import BriroVex.DeviceHelper
import BriroVex.StrategyManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Test side of the ad tests. The strategy cannot come from the server (every JSON key is hidden), so the
 * one strategy of these tests is put where StrategyManager keeps its memory copy; the app's first load
 * then starts the platforms it names, as after SdkFacade.setStrategy. Singletons live for the whole run,
 * so every test uses this one strategy, each slot with its own placement ids.
 */
object AdFixture {
    const val GDT = 2
    const val BAIDU = 3
    const val KS = 5
    const val PANGLE = 1001
    const val TOPON = 1002
    private val platforms = listOf(GDT, BAIDU, KS, PANGLE, TOPON)

    /** The slots shown by AdShowTest: one per network and kind (model) whose adapter loads on the stand-ins. */
    val kinds = listOf(
        BAIDU to 100, KS to 100, PANGLE to 100, TOPON to 100,
        BAIDU to 200, KS to 200, PANGLE to 200, TOPON to 200,
        BAIDU to 300, PANGLE to 300, TOPON to 300,
        BAIDU to 400, KS to 400, PANGLE to 400, TOPON to 400,
        BAIDU to 500, KS to 500, PANGLE to 500, TOPON to 500,
    )

    fun kindSlot(platform: Int, model: Int) = 4000 + kinds.indexOf(platform to model)

    private fun entry(platform: Int, model: Int, adId: String) = AdInfo2(platform, adId, model.toString(), 0, 1)

    private val slots: Map<Int, List<AdInfo2>> = mapOf(
        1010 to listOf(entry(KS, 100, "51010")),
        1012 to listOf(entry(KS, 100, "51012")),
        1020 to listOf(entry(KS, 500, "51020")),
        3001 to listOf(entry(KS, 500, "53001"), entry(BAIDU, 500, "b3001"), entry(PANGLE, 500, "p3001")),
        3002 to listOf(entry(KS, 500, "0"), entry(BAIDU, 500, ""), entry(9, 500, "n3002")),
        3003 to listOf(entry(KS, 500, "53003")),
        3004 to listOf(entry(KS, 500, "53004")),
        3005 to listOf(entry(KS, 400, "53005")),
        3006 to listOf(entry(KS, 500, "0"), entry(KS, 500, "53006")),
        5001 to listOf(entry(KS, 200, "55001")),
    ) + kinds.associate { (p, m) -> kindSlot(p, m) to listOf(entry(p, m, "${p}0$m")) }

    val strategy = AdConfig(
        platforms.associateWith { "app$it" },
        platforms,
        slots.map { (id, list) -> AdSlot2(id, "", 1, 0, null, ParallelConfig(list.size, 5000, list), null) },
    )

    fun place() {
        StrategyManager::class.java.getDeclaredField("cachedStrategy").apply { isAccessible = true }
            .set(StrategyManager.instance, strategy)
        StrategyCache.instance.session = null
        // a new process would hand the SDK this test's application (SdkFacade initialises once per run)
        DeviceHelper.appContext = ApplicationProvider.getApplicationContext()
        // the app loads ads on a screen: the feed SDK is handed the current activity
        Robolectric.buildActivity(Activity::class.java).setup()
        StrategyManager.instance.loadStrategy()
    }

    fun idle(ms: Long) {
        var t = 0L
        while (t < ms) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            t += 100
        }
    }

    /**
     * Runs the main looper until [done]: at most [ms] of app time, and (for the work on the IO threads)
     * at most ten seconds of real time.
     */
    fun idleUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        var t = 0L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            if (t < ms) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) else shadowOf(Looper.getMainLooper()).idle()
            t += 50
        }
        return done()
    }

    class Loaded(var ad: Ad? = null, var timedOut: Boolean = false) : TimeoutListener {
        override fun onTimeout() { timedOut = true }
        override fun onAdLoaded(adFlyweight: Ad) { ad = adFlyweight }
    }

    /** AdSlotManager.loadAd as the screens call it; waits for the callback. */
    fun load(slotId: Int): Loaded {
        val result = Loaded()
        AdSlotManager.getInstance().loadAd(slotId, callback = result)
        idleUntil { result.ad != null || result.timedOut }
        return result
    }

    /** What a screen hears from a shown ad, in BaseAd's crossed names: onAdClicked is the show, onAdImpression the click. */
    class Events : AdEventListener {
        val list = ArrayList<String>()
        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            list.add("close")
        }
        override fun onAdError(error: AdError) { list.add("error ${error.errorCode}") }
        override fun onAdClicked() { list.add("show") }
        override fun onAdImpression() { list.add("click") }
    }

    fun screen(): Pair<Activity, FrameLayout> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    /** The full-screen player a stand-in shows (a dialog, in the SDK's own screen for Baidu). */
    fun player(): ViewGroup? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView as ViewGroup?

    fun button(root: View, text: String): Button? {
        if (root is Button && root.text == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) button(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
