package app.address

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ad.report.StringLookup as LookupStrings
import app.api.ApiService
import app.log.LogSink as Logger
import app.text.Notifier as Messages
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AddressRepository {

    var state = MutableStateFlow<ApiService.RegionResult?>(null)
        private set

    fun setRegionState(flow: MutableStateFlow<ApiService.RegionResult?>) {
        state = flow
    }

    val areas = MutableStateFlow<List<AreaEntity>?>(null)

    fun loadInitialRegions() {
        ApiService.PureApiClient.fetchRegion { result ->
            if (result != null) {
                state.value = result
            }
        }
    }

    fun loadArea(province: String?, city: String?, area: String?) {
        val params = mutableMapOf<String, Any?>()
        params[LookupStrings.lookup("", "")] = province
        params[LookupStrings.lookup("", "")] = city
        params[LookupStrings.lookup("", "")] = area
        val timedParams = ApiService.PureApiClient.buildBaseParams(params)
        val sign = ApiService.PureApiClient.sign(timedParams)
        timedParams[LookupStrings.lookup("", "")] = sign
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycleScope.launch {
            val dRequest = ApiService.PureApiClient.buildRequest(LookupStrings.lookup("", ""), timedParams)
            val type = TypeTokens.toKType(String::class.java)
            val requestFlow = RequestHelper.Builder.build<String>(dRequest, type)
            requestFlow.catch { e ->
                Logger.log(e)
            }.collect { result ->
                val report = result.parseReport()
                // 200 marks a successful response
                if (report != null && report.code == 200) {
                    areas.value = report.data?.list
                } else {
                    Messages.showError(report?.msg)
                }
            }
        }
    }
}
