/*
 * Reports reward-task steps to the server and posts the server's answer on the application bus.
 * startTask, updateDialog and the six alias methods all end in the private report. That method
 * builds a ReportTaskReq, signs and sends it on an IO coroutine, and on a 200 reply posts a
 * TaskInfo keyed by that class's name. The DialogManager queries return fixed values because no
 * task state is kept here.
 */
package app.tasks

import Eddd844Ed9d.UserSession
import androidx.core.app.proto.Response
import androidx.core.app.proto.ServerTask
import app.ad.report.StringLookup
import app.address.RequestFlows
import app.address.TypeTokens
import app.api.ApiRequestSigner
import app.api.CommonParams
import app.reward.hub.DialogManager
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The server side of the reward tasks: each task step, with the ad that earned it, is reported to the
 * server (the local side, which credits the coins, is [app.reward.task.TaskRewardHandler]); the server's
 * answer is posted on the bus as a [TaskInfo].
 */
class ServerTaskManager : DialogManager {

    /**
     * This scope has its own IO dispatcher and is never cancelled in this class, so a launched
     * report keeps running after its caller returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // The server keeps the task state; nothing waits here.
    override fun hasActiveTask(): Boolean = false

    /**
     * A fixed scale of 1 leaves any value a caller multiplies by it unchanged.
     */
    override fun getScale(): Float = 1f

    /**
     * A new task step is reported as neither a refresh nor completed.
     */
    override fun startTask(taskPosition: String, serverTaskParams: AdRecord?) {
        report(taskPosition, false, false, serverTaskParams)
    }

    /**
     * A dialog update sends an empty task position, so the TaskInfo posted for it also carries an
     * empty position.
     */
    override fun updateDialog(refresh: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        report("", refresh, isCompeted, serverTaskParams)
    }

    fun submit(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    fun submitTask(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    fun submitRecord(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    fun report(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    fun addRecord(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    fun postRecord(taskPosition: String, serverTaskParams: AdRecord?) = startTask(taskPosition, serverTaskParams)

    private fun report(taskPosition: String, refresh: Boolean, completed: Boolean, record: AdRecord?) {
        // When no user session exists, the openid is sent empty rather than left out.
        val req = ServerTask.ReportTaskReq.newBuilder()
            .setCommon(CommonParams.build())
            .setOpenid(UserSession.userInfoFlow.value?.openid ?: "")
            .setTaskPosition(taskPosition)
            .setRefresh(refresh)
            .setCompleted(completed)
            .apply {
                // The ad fields are set only when a record is given. Without one, the request
                // carries only the common params, the openid, the position and the two flags.
                record?.let {
                    setUuid(it.uuid).setSlotId(it.slotId).setPlatformId(it.platformId).setAdId(it.adId)
                        .setPrice(it.price).setAdActivityTime(it.adActivityTime)
                }
            }
            .build()
        scope.launch {
            // the endpoint's path is hidden like every other one of the API
            val request = ApiRequestSigner.postSigned(StringLookup.lookup("", ""), req)
            val type = TypeTokens.of(Response.CommonResponse::class.java)
            // The catch drops errors raised by the request flow, so a failed request posts nothing
            // and the caller is never told.
            RequestFlows.createRequestFlow("", "", type, request, type)
                .catch { }
                .collect { response ->
                    if (response.code == 200) {
                        // Only a 200 reply is decoded. Its data bytes hold a ReportTaskResp, whose
                        // taskReward goes into the TaskInfo; other codes are dropped silently.
                        val resp = ServerTask.ReportTaskResp.parseFrom(response.data.value)
                        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).postEvent(
                            TaskInfo::class.java.name, TaskInfo(response.code, taskPosition, resp.taskReward), 0L
                        )
                    }
                }
        }
    }
}
