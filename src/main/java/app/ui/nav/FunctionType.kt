package app.ui.nav

/** A main tab's badge: none, "hot" or "new". */
enum class FunctionType {
    NORMAL,
    HOT,
    NEW
}
