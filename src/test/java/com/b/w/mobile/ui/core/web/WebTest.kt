package com.b.w.mobile.ui.core.web

import android.app.Activity
import android.net.Uri
import app.webpage.FileChooserChromeClient
import app.webview.WebPageListener
import com.b.w.mobile.ui.core.CoreHosts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser: WebActivity.start as the pages call it, and the web page it hosts. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    @Test
    fun browserPageReportsTitleAndLoadingToItsScreen() {
        val host = hosts.host()
        val url = "https://example.com/agreement"
        WebActivity.start(host, url)
        assertEquals(WebActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // the page WebActivity adds (the activity itself stops at its loading dialog's hidden service name)
        val events = ArrayList<String>()
        val page = WebFragment.newInstance(url, 0, null)
        page.setPageListener(object : WebPageListener {
            override fun onPageStarted(url: String?) { events.add("started $url") }
            override fun onTitleChanged(title: String?) { events.add("title $title") }
            override fun onPageFinished(url: String?) { events.add("finished $url") }
            override fun onError(e: Exception) { events.add("error") }
        })
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val web = page.agentWeb.webView
        shadowOf(web).webViewClient!!.onPageStarted(web, url, null)
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Agreement")
        shadowOf(web).webViewClient!!.onPageFinished(web, url)
        assertEquals(listOf("started $url", "title Agreement", "finished $url"), events)
        // no history yet: back leaves the browser
        assertFalse(page.isAgentWebReady())

        // the page's file chooser: a cancelled pick answers the page with nothing, so it can ask again
        val answers = ArrayList<List<Uri>?>()
        FileChooserChromeClient(null, host).onShowFileChooser(web, { answers.add(it?.toList()) }, null)
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf<List<Uri>?>(null), answers)
    }
}
