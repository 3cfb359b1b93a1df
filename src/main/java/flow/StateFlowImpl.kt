package flow

import base.FlowBase
import flow.channel.ChannelFlowWrapper
import flow.channel.FusibleFlow
import kotlinx.coroutines.channels.BufferOverflow
import marker.NullMarker
import kotlin.coroutines.CoroutineContext

class StateFlowImpl<T>(
    initialState: Any
) : FlowBase(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {
    @Volatile
    private var _state: Any = initialState
    @JvmField
    var sequence = 0

    public override var value: T
        get() {
            val state = _state
            // a null value is stored as the marker
            @Suppress("UNCHECKED_CAST")
            return (if (state === NullMarker.NULL) null else state) as T
        }
        set(value) { updateState(value ?: NullMarker.NULL) }

    private fun updateState(newState: Any) {
        var curSequence: Int
        synchronized(this) {
            val oldState = _state
            if (oldState == newState) return // Don't do anything if value is not changing
            _state = newState
            curSequence = sequence
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in progress, save one busy-spin by delegating work to active updater
                sequence = curSequence + 2
                return
            }
        }
        // Loop until no other update has changed the sequence in the meantime.
        while (true) {
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                val curSequence2 = sequence
                if (curSequence2 == curSequence) { // nothing changed, we are done
                    sequence = curSequence2 + 1 // make sequence even again
                    return
                }
                // reread the sequence for the next loop under the lock
                curSequence = curSequence2
            }
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // state flow is always conflated, so these combinations need no extra buffer
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) return this
        if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) return this
        return ChannelFlowWrapper(this, context, capacity, onBufferOverflow) // unsupported buffer, create a wrapper
    }
}
