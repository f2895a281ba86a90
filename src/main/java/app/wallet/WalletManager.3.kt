package app.wallet

import app.ad.report.StringLookup
import app.api.ApiService
import app.log.LogSink
import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

object WalletManager {
    val cashAmountFlow = MutableStateFlow(0)
    var walletConfigs: List<WalletItemData>? = null

    class PolicyCollector(private val callback: PolicyCallback?) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

            suspend fun handleResponse(response: Response.CommonResponse) {
                val responseData = response.data.value.toByteArray()
                val policyResp = GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(responseData)

                if (policyResp.content?.isNotEmpty() == true) {
                    val decodedContent = ApiService.ApiRequestSigner.decodeContent(policyResp.content)
                    LogSink.log(StringLookup.lookup("", "") + decodedContent)
                    val walletInfo = WithdrawJsonUtils.parseWallet(decodedContent)
                    cashAmountFlow.value = walletInfo?.coin ?: 0

                    // Null items count as having nothing left and are dropped
                    val activeItems = walletInfo?.items?.filter { (it?.remain ?: 0) > 0 }?.sortedWith(SuffixNumberComparator())

                    walletConfigs = activeItems

                    callback?.onSuccess()
                } else {
                    callback?.onFailed()
                }

            }

        private class SuffixNumberComparator : Comparator<WalletItemData> {

            override fun compare(item1: WalletItemData, item2: WalletItemData): Int {

                val suffixNumber1 = item1.sub
                val suffixNumber2 = item2.sub
                val compare = suffixNumber2!!.compareTo(suffixNumber1!!)
                return compare
            }
        }

    }
}
