/*
 * Puts a local daily-task rule and a server task manager behind one singleton that itself
 * implements DialogManager. Starting a task or updating a dialog goes to both managers, local
 * first, while the active-task check asks only the local one. Both managers are built on first use
 * and then reused. Three counters and one time value live in LocalStore, so they survive restarts,
 * and many alias methods lead to the same few operations.
 */
package app.reward.hub

import app.reward.task.TaskRewardHandler as DailyTaskRule
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.tasks.AdRecord
import app.reward.task.RewardPolicy
import app.tasks.ServerTaskManager

object TaskHub : DialogManager {

    @JvmField val firstCountKey = StringLookup.lookup("", "")
    @JvmField val secondCountKey = StringLookup.lookup("", "")
    @JvmField val thirdCountKey = StringLookup.lookup("", "")
    @JvmField val zeroTimeKey = StringLookup.lookup("", "")

    /**
     * Synchronized lazy initialization builds each manager once, even if threads race on first
     * access.
     */
    @JvmField val taskManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DailyTaskRule() }
    @JvmField val serverTaskManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServerTaskManager() }

    /**
     * Each getter reads LocalStore with 0 as the default, so a counter or time that was never
     * written reads as 0.
     */
    fun getFirstCount(): Int = LocalStore.getInstance().getInt(firstCountKey, 0)
    fun getSecondCount(): Int = LocalStore.getInstance().getInt(secondCountKey, 0)
    fun getThirdCount(): Int = LocalStore.getInstance().getInt(thirdCountKey, 0)
    fun getZeroTime(): Long = LocalStore.getInstance().getLong(zeroTimeKey, 0L)
    fun getTaskManager(): DailyTaskRule = taskManagerLazy.value
    val serverTaskManager: ServerTaskManager get() = serverTaskManagerLazy.value

    // The forms the callers use: property, singleton accessors, and the record-an-ad names of startTask
    val taskManager: DailyTaskRule @JvmName("taskManager") get() = taskManagerLazy.value
    /**
     * The JVM names are set by hand so these accessors don't clash with the getZeroTime,
     * setZeroTime and getScale functions, which have the same JVM signatures.
     */
    var zeroTime: Long
        @JvmName("zeroTime") get() = getZeroTime()
        @JvmName("zeroTime") set(value) = setZeroTime(value)
    val scale: Float @JvmName("scale") get() = getScale()
    val instance: TaskHub @JvmName("instance") get() = this
    fun getInstance(): TaskHub = this
    /**
     * The property serverTaskManager already owns the JVM name getServerTaskManager, so this
     * function is exported under a different name.
     */
    @JvmName("serverTaskManagerOf") fun getServerTaskManager(): ServerTaskManager = serverTaskManager
    // The reward policy the task manager pays by
    fun getGoldConfig(): RewardPolicy = getTaskManager().getRewardPolicy()
    fun getConfig(): RewardPolicy = getGoldConfig()
    fun config(): RewardPolicy = getGoldConfig()
    fun addRecord(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)
    fun recordAd(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)
    fun record(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)
    // Called by the reward home (ChargeHomeFragment): no task description and no "reported" mark is read anywhere in the code
    fun updateTaskDes(taskPosition: String) {}
    fun markReported() {}


    /**
     * Reads and then writes the stored count: a stored 2 becomes 3, and an unset key becomes 1.
     */
    fun incrementFirstCount() {
        val count = LocalStore.getInstance().getInt(firstCountKey, 0)
        LocalStore.getInstance().putInt(firstCountKey, count + 1)
    }

    fun incrementSecondCount() {
        val count = LocalStore.getInstance().getInt(secondCountKey, 0)
        LocalStore.getInstance().putInt(secondCountKey, count + 1)
    }

    fun incrementThirdCount() {
        val count = LocalStore.getInstance().getInt(thirdCountKey, 0)
        LocalStore.getInstance().putInt(thirdCountKey, count + 1)
    }

    fun setZeroTime(zeroTime: Long) {
        LocalStore.getInstance().putLong(zeroTimeKey, zeroTime)
    }

    override fun getScale(): Float {

        return 1f
    }

    /**
     * Both managers get the same arguments, the local one first; if the first call throws, the
     * second never runs.
     */
    override fun updateDialog(refresh: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        getTaskManager().updateDialog(refresh, isCompeted, serverTaskParams)
        serverTaskManager.updateDialog(refresh, isCompeted, serverTaskParams)
    }

    override fun hasActiveTask(): Boolean {

        return getTaskManager().hasActiveTask()
    }

    override fun startTask(taskPosition: String, serverTaskParams: AdRecord?) {
        getTaskManager().startTask(taskPosition, serverTaskParams)
        serverTaskManager.startTask(taskPosition, serverTaskParams)
    }

    /**
     * These accessors expose each manager only through the DialogManager interface, which both
     * manager types therefore implement.
     */
    fun getLocalTaskManager1(): DialogManager = getTaskManager()

    fun getServerTaskManagerAccess(): DialogManager {

        return serverTaskManager
    }
}
