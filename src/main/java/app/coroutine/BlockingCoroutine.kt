/*
 * Wakes the thread that is waiting on this coroutine when completion happens on another thread.
 */
package app.coroutine

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T> ( parentContext: CoroutineContext, val blockedThread:
    Thread?, val eventLoop: EventLoop? )
    : AbstractCoroutine<T>( parentContext, true ) {
    override fun unparkIfNotCurrent( state: Any? ) {
        // No unpark happens when completion runs on the blocked thread itself, and
        // LockSupport.unpark does nothing for a null thread.
        if (Thread.currentThread() != blockedThread ) LockSupport.unpark( blockedThread )
    }
}
