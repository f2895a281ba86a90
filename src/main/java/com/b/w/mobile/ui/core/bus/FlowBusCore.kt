/*
 * Routes events between screens by name through coroutine shared flows. postEvent emits each value
 * on both the plain and the sticky flow for that name, and observeEvent collects one of them while
 * a lifecycle owner is at least in a given state. Flows are created under a lock on first use by
 * either side and stay in two maps for the bus's lifetime. observe, subscribe, register, post,
 * send and postValue forward their arguments unchanged.
 */
package com.b.w.mobile.ui.core.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's event bus, kept in the application-scope ViewModel store: one shared flow per event name
 * (the event class's name), and a sticky one that replays the last event to late observers.
 */
class FlowBusCore : ViewModel() {
    /**
     * Both maps are only read and written inside flowOf's synchronized block, so concurrent first
     * use of a name still creates a single flow.
     */
    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(name: String, sticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        val flows = if (sticky) stickyEventFlows else eventFlows
        flows.getOrPut(name) {
            // Replay 1 makes a sticky flow hand its latest value to each new collector, while
            // plain flows replay nothing. The unbounded extra buffer lets emit return without
            // waiting for slow collectors.
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    /**
     * Cancelling the returned Job ends observation early; otherwise it ends when the owner's
     * lifecycle scope is cancelled.
     */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        name: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onReceived: (T) -> Unit,
    ): Job = owner.lifecycleScope.launch {
        // Collection stops when the owner drops below minState and restarts when it gets back.
        // Plain events posted meanwhile are lost, while a sticky collector gets the latest value
        // again on each restart.
        owner.repeatOnLifecycle(minState) {
            flowOf(name, sticky).collect { value ->
                @Suppress("UNCHECKED_CAST")
                val event = value as? T ?: return@collect
                // The callback runs on the given dispatcher and the collector waits for it, so one
                // observer handles its events one at a time and in order.
                withContext(dispatcher) { onReceived(event) }
            }
        }
    }

    fun <T : Any> observe(owner: LifecycleOwner, name: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observeEvent(owner, name, minState, dispatcher, sticky, onReceived)

    fun <T : Any> subscribe(owner: LifecycleOwner, name: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observeEvent(owner, name, minState, dispatcher, sticky, onReceived)

    fun <T : Any> register(owner: LifecycleOwner, name: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observeEvent(owner, name, minState, dispatcher, sticky, onReceived)

    /** Observes without a lifecycle, in the caller's coroutine, until that coroutine is cancelled. */
    suspend fun <T : Any> observe(name: String, sticky: Boolean, onReceived: (T) -> Unit) {
        flowOf(name, sticky).collect { value ->
            @Suppress("UNCHECKED_CAST")
            (value as? T)?.let(onReceived)
        }
    }

    fun postEvent(name: String, value: Any, timeMillis: Long) {
        viewModelScope.launch {
            // For example, a timeMillis of 500 waits half a second before emitting, and 0 or a
            // negative value emits at once. A pending delayed post is dropped if the ViewModel is
            // cleared, since viewModelScope is cancelled then.
            if (timeMillis > 0) delay(timeMillis)
            // Emitting on both flows creates the sticky flow if needed, so it keeps the value for
            // a later sticky observer. A plain event with no current collector is dropped.
            flowOf(name, false).emit(value)
            flowOf(name, true).emit(value)
        }
    }

    fun post(name: String, value: Any, timeMillis: Long) = postEvent(name, value, timeMillis)
    fun send(name: String, value: Any, timeMillis: Long) = postEvent(name, value, timeMillis)
    fun postValue(name: String, value: Any, timeMillis: Long) = postEvent(name, value, timeMillis)
}
