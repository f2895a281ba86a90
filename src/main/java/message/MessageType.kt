package message

/** What a toast message is about (passed with it to the toast helpers). */
enum class MessageType {
    DEFAULT,
    ACCOUNT_DELETED
}
