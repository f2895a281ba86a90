package app.flip

/** A flip card's state: idle, waiting to be picked, shaking, flipped. */
enum class FlopAnimStatus {
    STILLNESS,
    STANDBY,
    RUNNING,
    FLOP
}
