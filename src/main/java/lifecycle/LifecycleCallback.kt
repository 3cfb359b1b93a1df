/*
 * Lifecycle observer whose owner and target are cast to different types depending on kind. In the
 * controller branch, once the lifecycle is destroyed it cancels the job and finishes the
 * controller. Otherwise it pauses or resumes the controller's dispatch queue as the current state
 * crosses minState.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

// Kind 0 releases an item from its host on ON_DESTROY; any other kind drives a LifecycleController.
internal class LifecycleCallback(
    private val owner: Any,
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (owner as ItemHost).release(target as HostedItem)
                }
            }

            else -> {
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    (target as Job).cancel(null)
                    (owner as LifecycleController).finish()
                    return
                }
                val compareTo = source.lifecycle.currentState.compareTo((owner as LifecycleController).minState)
                val queue = owner.dispatchQueue
                // Below minState the queue is paused. At or above it, only a paused queue is
                // resumed and drained, and resuming a finished queue fails the check with
                // IllegalStateException.
                if (compareTo < 0) {
                    queue.paused = true
                } else if (queue.paused) {
                    check(!queue.finished) { "Cannot resume a finished dispatcher" }
                    queue.paused = false
                    queue.drainQueue()
                }
            }
        }
    }
}
