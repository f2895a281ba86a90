package MelraRex

/**
 * Represents a single entry in a task list.
 *
 * @property taskTime Time of the task
 * @property taskName Name of the task
 */
data class TaskEntry(
    var taskTime: String,
    var taskName: String
)
