/*
 * Pairs an integer interval with a nullable list of nullable placement configs.
 */
package app.config

data class IntervalStyles(val interval: Int, val styles: List<PlacementConfig?>?)
