package MelraRex

/**
 * Represents a collection of task entries.
 *
 * @property tasks Immutable list of [TaskEntry] items
 */
data class TaskList(
    val tasks: List<TaskEntry>
)
