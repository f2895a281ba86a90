package app.bonus

// Maps an index to an int value.
interface SlotLookup {
    fun mapIndex(index: Int): Int
}
