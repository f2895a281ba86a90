/*
 * Gathers player progress from two sources. Coins and balance read and write WalletManager's cash
 * StateFlow, which holds an Int, so amounts are narrowed or widened at the boundary. The
 * completed-task count and an on/off flag come from LocalStore storage, and the level is derived
 * from that count. The display name and avatar URL are only fields of this singleton and are not
 * written to storage here.
 */
package app.progress

import app.ad.report.StringLookup as LookupStrings
import app.reward.task.DefaultRewardPolicy
import app.storage.LocalStore as ServiceRegistry
import app.wallet.WalletManager
import kotlinx.coroutines.flow.MutableStateFlow

object Progress {

    @JvmField
    val unusedKeyA = LookupStrings.decode("", "")
    @JvmField
    val levelKey = LookupStrings.decode("", "")
    @JvmField
    val toggleKey = LookupStrings.decode("", "")

    @JvmField
    var avatarUrl = LookupStrings.decode("", "")
    @JvmField
    var displayName = LookupStrings.decode("", "")

    /**
     * Narrows the amount with toInt before adding it, so the new total is set on the flow and seen
     * by its collectors.
     */
    fun addCoins(addMoney: Long) {
        val flow: MutableStateFlow<Int> = WalletManager.cashAmountFlow
        flow.value = flow.value + addMoney.toInt()
    }

    fun hasEnoughBalance(): Boolean {
        // The threshold is 50,000, so a balance of 49,999 returns false and 50,000 returns true.
        val coinKey = 5e4.toLong()
        return balance() >= coinKey
    }

    /**
     * Returns 0 when nothing is stored, which getLevel turns into level 1.
     */
    fun getCompletedTaskCount(): Int {
        return ServiceRegistry.storage().getInt(LookupStrings.decode("", ""), 0)
    }

    fun balance(): Long {
        // Multiplying by 1L widens the flow's Int to Long without changing the value.
        var bal = WalletManager.cashAmountFlow.value * 1L
        return bal
    }

    fun isToggled(): Boolean {
        // Reads true when the key has never been written, so the flag only reads false after
        // resetToggle stores false.
        return ServiceRegistry.storage().getBoolean(toggleKey, true)
    }

    // Maps the completed task count to a level from 1 to 16.
    fun getLevel(): Int {
        // Branches are tested top to bottom and the first match wins. For example, 5 completed
        // gives level 3, 3001 gives 16, and a negative count matches no range and falls to the
        // final else, giving 1.
        val completed = getCompletedTaskCount()
        return if (completed == 0) {
            1
        } else if (1 <= completed && completed < 3) {
            2
        } else if (3 <= completed && completed < 6) {
            3
        } else if (6 <= completed && completed < 11) {
            4
        } else if (11 <= completed && completed < 21) {
            5
        } else if (21 <= completed && completed < 51) {
            6
        } else if (51 <= completed && completed < 101) {
            7
        } else if (101 <= completed && completed < 201) {
            8
        } else if (201 <= completed && completed < 321) {
            9
        } else if (321 <= completed && completed < 471) {
            10
        } else if (471 <= completed && completed < 601) {
            11
        } else if (601 <= completed && completed < 801) {
            12
        } else if (801 <= completed && completed < 1201) {
            13
        } else if (1201 <= completed && completed < 1801) {
            14
        } else if (1800 <= completed && completed < 3001) {
            15
        } else if (completed > 3000) {
            16
        } else {
            1
        }
    }

    fun getDisplayName(): String = displayName

    fun getAvatarUrl(): String = avatarUrl

    fun getTaskReward(completeTaskNum: Int): Int {
        // Returns whatever DefaultRewardPolicy gives for this count, with no changes.
        val reward = DefaultRewardPolicy
            .getTaskRewardFor(completeTaskNum)
        return reward
    }

    fun resetToggle() {
        ServiceRegistry.storage().putBoolean(toggleKey, false)
    }

    fun setDisplayName(s: String) {
        displayName = s
    }

    fun setAvatarUrl(s: String) {
        avatarUrl = s
    }
}
