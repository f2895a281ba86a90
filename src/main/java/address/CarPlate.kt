package address

import app.address.Location

/** A licence-plate prefix (e.g. a province code) and the places it stands for; [expanded] is the list's open state. */
data class CarPlate(
    val plateNumber: String,
    val locations: List<Location>,
    var expanded: Boolean = false
)
