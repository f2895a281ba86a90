package app.level

/** The state of one crossword level. */
enum class LevelStatus {
    ANSWERED,
    CURRENT,
    UNANSWERED
}
