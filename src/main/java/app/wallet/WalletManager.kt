package app.wallet

import app.storage.LocalStore
import androidx.core.app.proto.Response
import app.ad.report.StringLookup
import app.placeholders.ProtoMessages
import app.reward.hub.TaskHub
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

object WalletManager {

    // Errors from the response flow are swallowed.
     suspend fun handleFlowError(collector: FlowCollector<in Response.CommonResponse>, e: Throwable) {
    }

    private val cashAmountFlow = MutableStateFlow(0)
    val sharedCounterFlow = MutableSharedFlow<Int>()
    object ResponseContentSaver : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            ProtoMessages.ContentMessage.parseFrom(value.data.value.toByteArray()).takeIf { it.content.isNullOrEmpty().not() == true }?.content
                ?.let { content ->
                    // Invalid Base64 yields null, which is still stored and passed on
                    val decoded = content.decodeBase64()?.utf8()
                    LocalStore.instance().putString(StringLookup.lookup("",""), decoded)
                    JsonItemParser.parseItems(decoded)
                }
        }

    }


    object CountParser : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val json = JsonParser.parseResponse(value)?.data?.content?.let(::JSONObject)
            cashAmountFlow.value = json?.getInt(StringLookup.lookup("","")) ?: 0
        }
    }

    object SharedCounterSink : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            LocalStore.instance().putInt(StringLookup.lookup("",""), value)
        }
    }

    object StateCounterSink : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            LocalStore.instance().putInt(StringLookup.lookup("",""), value)
        }
    }



    private suspend fun syncCashBalance() {
        loadCashBalance()
    }

    object RefreshTrigger : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            refreshBalances()
        }
    }

    private suspend fun refreshIfStale() {
        if (TaskHub.hasActiveTask().not()) {
            refreshBalances()
        }
    }

    private suspend fun collectSharedCounter() {
        sharedCounterFlow.collect(SharedCounterSink)
    }

    private suspend fun collectStateCounter() {
        cashAmountFlow.collect(StateCounterSink)
    }
}
