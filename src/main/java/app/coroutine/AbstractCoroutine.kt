/*
 * Runs a coroutine body while acting as its own Job and Continuation, so its completion and the
 * job's state are one thing. The init block links the job to the parent, and context then puts
 * this coroutine in place of the parent Job. startCoroutine creates the body with this as its
 * completion, so a finished or failed body comes back through resumeWith. resumeWith settles the
 * state once through makeCompletingOnce and then hands it to afterResume.
 */
package app.coroutine

import app.bundle.UnexpectedStateException
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.InternalCoroutinesApi
import app.util.CoroutineResults
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

abstract class AbstractCoroutine<in T>( parentContext: CoroutineContext, active: Boolean ) :
     JobSupport( active ), Continuation<T>, CoroutineScope {
     /**
      * This runs before context is assigned, because initializers run in declaration order, so the
      * parent is taken from parentContext and not from context, which holds this coroutine.
      */
     init { initParentJob( parentContext[ Job ] ) }
    // this is a coroutine instance itself
     final override val context: CoroutineContext = parentContext + this
     final override val coroutineContext: CoroutineContext get() { return context }
     final override fun handleState( state: Any? ) {
        if ( state is CompletedExceptionally ) { val cause = state.cause }
    }
     fun <R> startCoroutine( start: CoroutineStart, receiver: R, block: suspend R.() -> T ) {
        when ( start ) {
            // If creating or resuming the body throws, the coroutine is completed with that
            // exception and the exception is still rethrown to the caller.
            CoroutineStart.DEFAULT -> try {
                CoroutineResults.resumeCancellableWith(
                    block.createCoroutineUnintercepted( receiver, this ).intercepted(), Result.success( Unit ), null )
            } catch ( e: Throwable ) {
                resumeWithException( e )
                throw e
            }
            // The body is not created here, so nothing runs until something else starts it.
            CoroutineStart.LAZY -> Unit
            // Unlike DEFAULT, this resumes the intercepted continuation directly, without going
            // through resumeCancellableWith.
            CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted( receiver, this ).intercepted().resume( Unit )
            CoroutineStart.UNDISPATCHED -> {
                // run the block in the caller's thread with this coroutine's thread context
                val value = try {
                    val completionContext = context
                    val oldValue = updateThreadContext( completionContext, null )
                    try {
                        // This returns COROUTINE_SUSPENDED if the block suspended, or otherwise
                        // the block's result at once.
                        block.startCoroutineUninterceptedOrReturn( receiver, this )
                    } finally {
                        restoreThreadContext( completionContext, oldValue )
                    }
                } catch ( e: Throwable ) {
                    // A throwing block completes the coroutine exceptionally and the caller
                    // returns normally without seeing the exception.
                    resumeWithException( e )
                    return
                }
                // Only a result that arrived without suspending is passed on here; a suspended
                // block calls resumeWith itself when it finishes later.
                @Suppress( "UNCHECKED_CAST" )
                if ( value !== COROUTINE_SUSPENDED ) resume( value as T )
            }
            else -> throw UnexpectedStateException()
        }
    }
    final override val isActive: Boolean get() { return super.isActive }
    final override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        // A failure is stored as CompletedExceptionally with false as its flag, and a success is
        // stored as the raw value.
        val state = makeCompletingOnce( if ( exception != null ) CompletedExceptionally( exception, false ) else result.getOrNull() )
        // COMPLETING_ALREADY means the state was settled before, so afterResume is not called a
        // second time.
        if ( state === CoroutineResults.COMPLETING_ALREADY ) return
        afterResume( state )
    }
    /**
     * Subclasses change the wake-up behaviour by overriding unparkIfNotCurrent.
     */
    open fun afterResume( state: Any? ) { unparkIfNotCurrent( state ) }
     final override fun stateString( ): String { return super.stateString() }
    final override fun nameString(): String { return "${ this::class.java.simpleName }" +
            " was cancelled"
    }
    @OptIn(InternalCoroutinesApi::class) final override fun handleException( exception: UnexpectedStateException ) { handleCoroutineException( context, exception ) }
}
