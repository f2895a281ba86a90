/*
 * A placeholder callback that ignores each invocation and returns Unit.
 */
package neo.android.ctscroge.tjb.launch

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
