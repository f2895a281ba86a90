package recallstate

/** When recall notifications were last shown: any of them, and each placement (by alias). */
object RecallConnection {
    var lastSceneTime: Long = 0L
    val sceneTimes: MutableMap<String, Long> = HashMap()
}
