package app.wallet

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.ad.report.StringLookup
import app.address.ScopeProvider as LifecycleScopes
import app.tasks.TaskInfo
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.storage.LocalStore

object WalletManager {

    val adCountFlow = MutableStateFlow(0)

    class WithdrawFailureHandler(
        private val withdrawCallback: WithdrawResultListener?,
        private val walletItemData: WithdrawItem
    ) : suspend (FlowCollector<Response.CommonResponse>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Response.CommonResponse>, cause: Throwable) {
            withdrawCallback?.onWithdrawResult(
                WithdrawErrorCode.FAILED,
                walletItemData
            )
        }
    }

    class ResponseCollector(
        private val withdrawCallback: WithdrawResultListener?,
        private val walletItemData: WithdrawItem
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        suspend fun handleResponse(response: Response.CommonResponse) {
            if (response.code == 200 || response.code == 600076) {
                // 提现成功
                adCountFlow.value += 1
                LocalStore.editor().putCount(StringLookup.lookup("", ""), adCountFlow.value)
                withdrawCallback?.onWithdrawResult(WithdrawErrorCode.SUCCESS, walletItemData)
                val channel = readChannelKey()
                if (channel != StringLookup.lookup("", "") || (walletItemData.novice && walletItemData.level == 30)) {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        WithdrawItemDB.withdrawItemDao().delete(walletItemData)
                    }
                }
            } else {
                withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData)
                val channel = readChannelKey()
                if (channel != StringLookup.lookup("", "") || (walletItemData.novice && walletItemData.level == 30)) {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        WithdrawItemDB.withdrawItemDao().delete(walletItemData)
                    }
                }
            }
        }
    }

    object LifecycleWithdrawObserver : (TaskInfo) -> Unit {
        override fun invoke(taskInfo: TaskInfo) {
            when (taskInfo.action) {
                StringLookup.lookup("", "") -> {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(
                        Dispatchers.IO
                    ) {
                        processNewWithdrawItem()

                    }
                }
                StringLookup.lookup("", "") -> {
                    LifecycleScopes.scopeOf(
                        "",
                        "",
                        ProcessLifecycleOwner.get(),
                        ProcessLifecycleOwner.get()
                    ).launch(Dispatchers.IO) {
                        fetchPaymentPolicy { processWithdrawItems() }
                    }
                }
            }
        }
    }
}
