/*
 * Reads an asset's bytes as UTF-8, parses them as a JSON array and turns each object into a
 * CarPlate. The resulting list is published through plates, which stays null until loadPlates
 * runs.
 */
package com.b.w.mob.ui.chargestation

import android.app.Application

import address.CarPlate
import app.address.CarPlateJsonParser

import com.mobile.assetsfog.decode.AssetDecoder.readAssetBytes

import app.ad.report.StringLookup as StringDecoder

import com.b.w.mobile.ui.core.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONArray
import org.json.JSONException

/**
 * 车牌列表数据加载
 */
class CarPalteViewModel(application: Application) : BaseViewModel(application) {

    val plates = MutableStateFlow<List<CarPlate>?>(null)

    fun loadPlates() {
        var json : JSONArray
        try {
            val bytes = readAssetBytes(getApplication<Application>(), StringDecoder.decode("", ""))
            json = JSONArray(String(bytes, Charsets.UTF_8))
        } catch (e: JSONException) {
            // Malformed JSON falls back to an empty array, so plates becomes an empty list rather
            // than staying null.
            json = JSONArray()
        }
        val list=ArrayList<CarPlate>()
        for (i in 0 until json.length() ) {
            // Each element is turned back into a string because CarPlateJsonParser.parse is given
            // text, not a JSONObject.
            list.add(CarPlateJsonParser.parse(json.optJSONObject(i).toString()))
        }
        plates.value=list
    }
}
