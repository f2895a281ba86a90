/*
 * Stores all tasks as one JSON array string in local storage. getTaskList parses that string into
 * entries, and saveTask appends one entry and writes the whole array back.
 */
package neo.android.ctscroge.tjb.main.task

import android.app.Application
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.BaseViewModel
import MelraRex.TaskEntry
import MelraRex.fromJsonArrayString
import MelraRex.toJson
import app.storage.LocalStore
import org.json.JSONArray

class ChargeTaskViewModel(application: Application) : BaseViewModel(application) {
    fun loadTasksJson(): String = LocalStore.instance().getString(StringLookup.decode("", ""), "")

    fun getTaskList(): MutableList<TaskEntry>? = fromJsonArrayString(loadTasksJson())?.tasks?.toMutableList()

    fun saveTask(time: String, name: String) {
        val newTaskJsonObject = TaskEntry(time, name).toJson()
        // An empty stored string means there are no tasks yet, so a new array is started, because
        // parsing an empty string would throw.
        val tasksJsonArray = if (loadTasksJson().isEmpty()) JSONArray() else JSONArray(loadTasksJson())
        newTaskJsonObject?.let { tasksJsonArray.put(it) }
        LocalStore.instance().putString(StringLookup.decode("", ""), tasksJsonArray.toString())
    }
}
