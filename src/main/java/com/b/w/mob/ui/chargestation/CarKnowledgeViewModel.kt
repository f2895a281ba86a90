/*
 * Reads a JSON array from an asset, parses each element into an Article, and publishes the list
 * through items, which is null until loadItems first runs, on the caller's thread.
 */
package com.b.w.mob.ui.chargestation

import android.app.Application
import app.address.Article
import app.address.parseArticle
import app.ad.report.StringLookup
import com.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONException
import kotlin.text.Charsets

class CarKnowledgeViewModel(application: Application) : BaseViewModel(application) {
    val items = MutableStateFlow<MutableList<Article>?>(null)

    fun loadItems() {
        // Malformed JSON becomes an empty array, so items gets an empty list instead of staying
        // null.
        val array = try {
            JSONArray(AssetDecoder.readAssetBytes(getApplication<Application>(), StringLookup.decode("","")).toString(Charsets.UTF_8))
        } catch (e: JSONException) {
            JSONArray()
        }
        val articles = mutableListOf<Article>()
        (0 until array.length()).forEach {
            // A null from parseArticle throws here.
            articles.add(parseArticle(array.optJSONObject(it).toString())!!)
        }
        items.value = articles
    }
}
