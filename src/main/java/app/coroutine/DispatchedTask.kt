/*
 * Runs the resumption of a dispatched continuation as a scheduler task. run installs the
 * continuation's thread context and takes the pending state through takeState. It then resumes the
 * wrapped continuation with the value, the exception, or the job's cancellation cause. Subclasses
 * supply delegate and takeState and may override how the result is read and onCancellation. Errors
 * thrown by the resumption or by afterTask are caught and reported through handleFatalException,
 * so they do not escape run.
 */
package app.coroutine

import app.errors.NullResponseException
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.Task

abstract class DispatchedTask<in T>( @JvmField var mode: Int ) : Task() {
    open fun onCancellation( state: Any?, cause: CancellationException ) {}

    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun getExceptionalResult( state: Any?): Throwable? {
        // Any state that is not CompletedExceptionally gives null, which run treats as success.
        return ( state as?  CompletedExceptionally)?.cause
    }
    @Suppress( "UNCHECKED_CAST" )
    open fun <T> getSuccessfulResult( state: Any?): T {
        return state as T
    }
    @OptIn(InternalCoroutinesApi::class) fun handleFatalException( exception: Throwable?, finallyException: Throwable? ) {
        // Nothing is reported when both the resumption and afterTask succeeded.
        if ( exception == null && finallyException == null ) { return }
        // The resumption failure stays the primary cause, and the afterTask failure is attached to
        // it as suppressed.
        if ( exception != null && finallyException != null ) exception.addSuppressed( finallyException )
        val cause = exception ?: finallyException!!
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        val error = NullResponseException(reason, cause)
        handleCoroutineException( delegate.context, error )
    }

    override public final fun run() {
        val taskContext = taskContext
        var fatalException: Throwable? = null
        try {
            @Suppress( "UNCHECKED_CAST" )
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext( context, countOrElement )
            // updateUndispatchedCompletion is called only when thread context elements were
            // actually installed.
            val undispatchedCompletion = if ( oldValue !== NO_THREAD_ELEMENTS ) {
                updateUndispatchedCompletion( continuation, context, oldValue ) } else { null }
            try {
                val resumeContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult( state )
                // only modes 1 and 2 are cancelled together with the job
                val job = if ( exception == null &&
                    ( mode == 1 || mode == 2 )) {
                    resumeContext[ Job ] } else { null }
                // For example, in mode 1 with a job that is no longer active, the state is given
                // to onCancellation and the continuation receives the cancellation cause instead
                // of the value.
                if ( job != null && !job.isActive ) {
                    val cause = job.getCancellationException()
                    onCancellation( state, cause)
                    continuation.resumeWithException( cause)
                } else {
                    if ( exception != null ) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // The old thread context is restored unless undispatchedCompletion exists and its
                // clearThreadContext returns false.
                if ( undispatchedCompletion == null || undispatchedCompletion.clearThreadContext() ) {
                    restoreThreadContext( context, oldValue )
                }
            }
        } catch ( e: Throwable ) {
            fatalException = e
        } finally {
            val finallyException = try {
                // afterTask runs even when the resumption threw, and its own exception is captured
                // and not propagated.
                taskContext.afterTask()
                null }
            catch ( e: Throwable ) { e }
            handleFatalException( fatalException, finallyException )
        }
    }
}
