package entrygate

/**
 * Whether the novice reward entry was shown in this process (a flag shared by the novice dialogs).
 */
object NoviceEntryGate {
    @JvmStatic
    var shown: Boolean = false
}
