package recallstate

/** When the recall notification was last shown (elapsed realtime), overall and per placement alias. */
object RecallConnection {
    @JvmStatic
    var lastSceneTime: Long = 0L

    @JvmStatic
    val sceneTimes: MutableMap<String, Long> = HashMap()
}
