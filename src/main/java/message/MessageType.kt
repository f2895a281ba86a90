package message

/** The kind of a toast message the screens send (the third argument of the toast senders). */
enum class MessageType {
    DEFAULT,
    ACCOUNT_DELETED
}
