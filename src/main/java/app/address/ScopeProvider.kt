package app.address

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The lifecycle scope of an owner, in the decompiled call form: a lookup pair (the null-check's
 * message), the owner that was null-checked, then the owner whose scope is wanted.
 */
object ScopeProvider {
    @JvmStatic fun scopeOf(data: String, key: String, checked: LifecycleOwner, owner: LifecycleOwner): LifecycleCoroutineScope =
        owner.lifecycleScope

    @JvmStatic fun scopeFor(data: String, key: String, checked: LifecycleOwner, owner: LifecycleOwner) = scopeOf(data, key, checked, owner)
    @JvmStatic fun of(data: String, key: String, checked: LifecycleOwner, owner: LifecycleOwner) = scopeOf(data, key, checked, owner)
    @JvmStatic fun lifecycleScope(data: String, key: String, checked: LifecycleOwner, owner: LifecycleOwner) = scopeOf(data, key, checked, owner)
    @JvmStatic fun coroutineScopeEarly(data: String, key: String, checked: LifecycleOwner, owner: LifecycleOwner) = scopeOf(data, key, checked, owner)
}
