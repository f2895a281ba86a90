/*
 * Keeps process-wide address data in two state flows: one for a place and one for a list of area
 * items. loadInitialRegions fills the place flow, and loadArea sends a signed request and
 * publishes the parsed area list. Both calls are asynchronous and do not return results.
 */
package app.address

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup as LookupStrings
import app.api.Place
import app.api.PureApiClient
import app.log.LogSink as Logger
import app.text.Notifier as Messages
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AddressRepository {

    /**
     * Replacing this flow through setRegionState leaves collectors of the old flow without later
     * updates.
     */
    var state = MutableStateFlow<Place?>(null)
        private set

    fun setRegionState(flow: MutableStateFlow<Place?>) {
        state = flow
    }

    val areas = MutableStateFlow<List<Item?>?>(null)

    fun loadInitialRegions() {
        PureApiClient.fetch { result ->
            if (result != null) {
                // A null result keeps the previous value.
                state.value = result
            }
        }
    }

    fun loadArea(province: String?, city: String?, area: String?) {
        val params = mutableMapOf<String, Any?>()
        params[LookupStrings.lookup("", "")] = province
        params[LookupStrings.lookup("", "")] = city
        params[LookupStrings.lookup("", "")] = area
        @Suppress("UNCHECKED_CAST") val timedParams = PureApiClient.buildBaseParams(params as Map<String, Any>)
        // The signature is computed before its own entry is added, so it does not cover itself.
        val sign = PureApiClient.sign(timedParams)
        timedParams[LookupStrings.lookup("", "")] = sign
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycleScope.launch {
            val dRequest = PureApiClient.request(LookupStrings.lookup("", ""), timedParams)
            val type = TypeTokens.toKType(String::class.java)
            val requestFlow = RequestFlows.toFlow(dRequest, type)
            // A failed request is logged and leaves areas unchanged.
            requestFlow.catch { e ->
                Logger.log(e)
            }.collect { result ->
                val report = parseReport(result)
                // 200 marks a successful response
                if (report != null && report.id == 200) {
                    areas.value = report.regions?.dataList
                } else {
                    // A null report still shows an error, with a null message.
                    Messages.showError(report?.name)
                }
            }
        }
    }
}
