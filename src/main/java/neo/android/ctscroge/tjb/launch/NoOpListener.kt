/*
 * Each call returns a new Boolean state flow whose value starts as null.
 */
package neo.android.ctscroge.tjb.launch

import kotlinx.coroutines.flow.MutableStateFlow

internal object NoOpListener : () -> MutableStateFlow<Boolean?> {
    override fun invoke(): MutableStateFlow<Boolean?> = MutableStateFlow(value = null)
}
