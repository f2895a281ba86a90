package app.bonus

// Category constants 0, 1 and 2.
object TimesTypes {
    const val KIND_FIRST = 0
    const val KIND_SECOND = 1
    const val KIND_THIRD = 2
}
