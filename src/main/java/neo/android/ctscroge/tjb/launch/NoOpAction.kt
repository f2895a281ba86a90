/*
 * An action that does nothing when invoked, usable wherever a no-argument callback is required.
 */
package neo.android.ctscroge.tjb.launch

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
