package app.wallet

import androidx.core.app.proto.Response.CommonResponse
import app.reward.task.TaskRewardParams
import kotlinx.coroutines.runBlocking
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's background manager: the withdrawal calls, the answers they act on, the counters. */
@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {
    private val tier = WithdrawItem(1, 1000, 1000, "tier1", 1, 5, false, false, false, false)

    private fun recorder(into: MutableList<WithdrawErrorCode>) = object : WithdrawResultListener {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            into.add(withdrawErrorCode)
        }
    }

    @Test
    fun withdrawCallsReachTheServerAndEndInTheFailurePath() {
        AppRunner {}.createProviders()
        val results = ArrayList<WithdrawErrorCode>()
        val messages = ArrayList<String>()
        var policyLoaded = false
        WalletManager.cashAmountFlow.value = 1500
        WalletManager.requestWithdraw(tier, recorder(results))
        WalletManager.requestWithdrawAll(object : ErrorCallback {
            override fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String) {
                results.add(withdrawErrorCode)
                messages.add(msg)
            }
        })
        runBlocking { WalletManager.fetchPaymentPolicy { policyLoaded = true } }
        AppRunner {}.idle(2)
        assertEquals(listOf(WithdrawErrorCode.FAILED, WithdrawErrorCode.FAILED), results)
        // nothing is paid out: the balance stays, the policy (tiers) stays unloaded
        assertEquals(1500, WalletManager.cashAmountFlow.value)
        assertFalse(policyLoaded)
        assertNull(WalletManager.walletConfigs)
        // a policy with no tier left: the items keep their default video count
        WalletManager.walletConfigs = emptyList()
        assertEquals(5, WalletManager.buildWalletItems().first().needViewCount)
    }

    // the launcher's start-up reports (a logged-in start): offline, their failed requests end quietly,
    // and the balance report still follows each change of the balance
    @Test
    fun startUpReportsEndQuietlyWhenTheServerFails() {
        val runner = AppRunner {}
        runner.createProviders()
        WalletManager.reportAppInfoOnStart()
        runner.idleOrStop(2)
        WalletManager.cashAmountFlow.value += 100
        runner.idleOrStop(2)
    }

    @Test
    fun serverAnswersDecideTheWithdrawal() {
        val results = ArrayList<WithdrawErrorCode>()
        val count = WalletManager.adCountFlow.value
        runBlocking {
            for (code in listOf(200, 600076, 500)) {
                WalletManager.ResponseCollector(recorder(results), tier).emit(CommonResponse.newBuilder().setCode(code).build())
            }
        }
        assertEquals(listOf(WithdrawErrorCode.SUCCESS, WithdrawErrorCode.SUCCESS, WithdrawErrorCode.FAILED), results)
        assertEquals(count + 2, WalletManager.adCountFlow.value)

        // the whole balance: a failure keeps it and passes the server's message on, a success empties it
        val all = ArrayList<String>()
        val callback = object : ErrorCallback {
            override fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String) { all.add("$withdrawErrorCode $msg") }
        }
        WalletManager.cashAmountFlow.value = 900
        runBlocking {
            WithdrawAllResponseCollector(callback).emit(CommonResponse.newBuilder().setCode(500).setMsg("busy").build())
            assertEquals(900, WalletManager.cashAmountFlow.value)
            WithdrawAllResponseCollector(callback).emit(CommonResponse.newBuilder().setCode(200).build())
        }
        assertEquals(listOf("FAILED busy", "SUCCESS "), all)
        assertEquals(0, WalletManager.cashAmountFlow.value)
        assertEquals(count + 3, WalletManager.adCountFlow.value)
    }

    @Test
    fun videoCountersCountAndConsume() {
        WalletManager.resetAdCount()
        WalletManager.resetAdCount()
        val start = WalletManager.getAdCount()
        // a rewarded task with a position counts one video, one without counts none, the double reward two
        InputTextHandler(TaskRewardParams("wallet_video", 10))
        InputTextHandler(TaskRewardParams("", 10))
        CountPlusTwoHandler(TaskRewardParams("wallet_video", 10))
        assertEquals(start + 3, WalletManager.getAdCount())
        // a novice withdrawal uses five videos, never below none
        WalletManager.resetAdCount()
        assertEquals((start - 2).coerceAtLeast(0), WalletManager.getAdCount())
        WalletManager.resetAdCount()
        assertEquals(0, WalletManager.getAdCount())

        // today's counter of watched videos
        AdCounter.setAdCount(2)
        AdCounter.increment()
        assertEquals(3, AdCounter.getAdCount())
        AdCounter.consume(5)
        assertEquals(0, AdCounter.getAdCount())
    }
}
