/*
 * Drives the seven-day sign-in dialog on a CoreHosts activity. The test checks the fresh dialog
 * and taps the watch-ad button, then waits for the day count to go from 0 to 1. It then reopens
 * the dialog on the same host to check that SignInState kept the claim.
 */
package com.b.w.mobile.ui.core.signin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.b.w.mobile.ui.core.BaseRvHolder
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createSignInDialog
import com.b.w.mobile.ui.core.databinding.DialogSignBinding
import com.b.w.mobile.ui.core.databinding.ItemSignBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import userdata.SignInState

/** The 7-day sign-in, shown through createSignInDialog() as the home page shows it. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    /**
     * Casts the holder at position i to its row binding. The row must already be laid out:
     * otherwise the lookup gives null and the cast throws.
     */
    private fun day(list: RecyclerView, i: Int) =
        (list.findViewHolderForAdapterPosition(i) as BaseRvHolder<*>).binding as ItemSignBinding

    /**
     * Reads the resource id the button's drawable was built from, so the image is checked without
     * comparing bitmaps.
     */
    private fun imageOf(b: DialogSignBinding) = shadowOf(b.watchAdButton.drawable).createdFromResId

    @Test
    fun watchingTheAdClaimsTodayAndTheNextOpeningShowsItSigned() {
        val host = hosts.host()
        hosts.settle()
        val b = hosts.show(createSignInDialog(), host).getBinding() as DialogSignBinding
        assertEquals(7, b.recyclerView.childCount)
        assertEquals(R.drawable.ic_sign_in_watch_ad, imageOf(b))
        assertEquals("0", b.dayCountText.text.toString())
        // the last day shows the gift, the others the bonus
        assertEquals(View.VISIBLE, day(b.recyclerView, 6).giftIcon.visibility)
        assertEquals(View.INVISIBLE, day(b.recyclerView, 0).giftIcon.visibility)

        // the ad stand-in answers no ad (time-out), which the dialog counts as watched
        b.watchAdButton.performClick()
        // The button stops taking taps at once, before the day count has changed.
        assertFalse(b.watchAdButton.isClickable)
        assertTrue(hosts.waitUntil { b.dayCountText.text.toString() == "1" })
        hosts.idle() // the list lays out its changed days on the next frame
        assertEquals(View.VISIBLE, day(b.recyclerView, 0).claimedMark.visibility)
        assertEquals(0.5f, day(b.recyclerView, 0).root.alpha)
        assertEquals(View.GONE, day(b.recyclerView, 1).claimedMark.visibility)
        assertTrue(SignInState.hasRecordedDate())

        // A second dialog on the same host starts from the stored state: the signed image and no
        // click listener, so today cannot be claimed twice.
        val again = hosts.show(createSignInDialog(), host).getBinding() as DialogSignBinding
        assertEquals(R.drawable.ic_sign_in_signed, imageOf(again))
        assertFalse(again.watchAdButton.hasOnClickListeners())
    }
}
