package neo.android.ctscroge.tjb.main.task

import android.app.Application
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseViewModel
import MelraRex.TaskEntry
import taskdata.TaskJson
import app.storage.LocalStore
import org.json.JSONArray

class ChargeTaskViewModel(application: Application) : BaseViewModel(application) {
    fun loadTasksJson(): String = LocalStore.instance().getString(StringLookup.decode("", ""), "")

    fun getTaskList(): MutableList<TaskEntry>? = TaskJson.parseTask(loadTasksJson())?.task

    fun saveTask(time: String, name: String) {
        val newTaskJsonObject = TaskJson.toJson(TaskEntry(time, name))
        val tasksJsonArray = if (loadTasksJson().isEmpty()) JSONArray() else JSONArray(loadTasksJson())
        newTaskJsonObject?.let { tasksJsonArray.put(it) }
        LocalStore.instance().putString(StringLookup.decode("", ""), tasksJsonArray.toString())
    }
}
