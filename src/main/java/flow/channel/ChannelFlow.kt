package flow.channel

import kotlinx.coroutines.channels.BufferOverflow
import flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Buffered channel-based flow.
 */
public abstract class ChannelFlow<T>(
        /**
         * The context of this flow.
         */
        @JvmField
        public val context: CoroutineContext,
        /**
         * The capacity of the buffer. The special values -3 and -2 give way to
         * the other capacity when flows are fused.
         */
        @JvmField
        public val capacity: Int,
        @JvmField
        public val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {

    /**
     * The context, capacity and overflow strategy given here are the ones requested; the fields
     * hold this flow's own values.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // In a plus, same-key elements from the right side replace those on the left, so this
        // flow's own context elements take precedence over the requested ones.
        val newContext = context + this.context
        // Calculate the resulting buffer capacity. If one capacity is a special value (-3 or -2),
        // then we take the other capacity as a result. Otherwise combine them summing capacity.
        // If this sum overflows, then simply use Int.MAX_VALUE.
        val newCapacity = when (onBufferOverflow) {
            BufferOverflow.SUSPEND ->
                when {
                    // -3 is checked first, so it gives way even to -2, e.g. (-3, -2) gives -2.
                    this.capacity == -3 -> capacity
                    capacity == -3 -> this.capacity
                    this.capacity == -2 -> capacity
                    capacity == -2 -> this.capacity
                    else -> {
                        // The sum wraps past Int.MAX_VALUE to a negative number, e.g.
                        // Int.MAX_VALUE + 64, so any negative sum is clamped.
                        val sum = this.capacity + capacity
                        if (sum >= 0) sum else Int.MAX_VALUE
                    }
                }
            // Other overflow strategies take the requested capacity as is
            else -> capacity
        }
        val newOnBufferOverflow: BufferOverflow
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            // preserve the requested overflow handling
            newOnBufferOverflow = onBufferOverflow
        } else {
            // otherwise preserve the old overflow handling
            newOnBufferOverflow = this.onBufferOverflow
        }
        // Check to see if it all combines
        return if (newContext == this.context &&
                newCapacity == this.capacity &&
                this.onBufferOverflow == newOnBufferOverflow) {
            // Returns the same instance when nothing changes, so no new flow is created.
            this
        } else {
            create(newContext, newCapacity, newOnBufferOverflow)
        }
    }

    /**
     * Creates a flow of the same kind with the given parameters.
     */
    public abstract fun create(
            context: CoroutineContext,
            capacity: Int,
            onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    override fun toString(): String {
        val props = ArrayList<String>(4)
        if (context != EmptyCoroutineContext) {
            props.add("context=$context")
        }
        // An empty context, capacity -3 and SUSPEND are left out, so a flow with only capacity 64
        // prints as Name[capacity=64].
        if (capacity != -3) {
            props.add("capacity=$capacity")
        }
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            props.add("onBufferOverflow=$onBufferOverflow")
        }
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }
}
