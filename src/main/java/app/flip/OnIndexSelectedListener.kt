/*
 * Single-method callback receiving one integer index when an index is selected.
 */
package app.flip

interface OnIndexSelectedListener {
    fun onIndexSelected(index: Int)
}
