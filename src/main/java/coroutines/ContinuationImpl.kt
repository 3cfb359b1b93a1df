/*
 * Continuation that keeps its coroutine context and caches the interceptor's wrapper of itself.
 * intercepted() asks the context's ContinuationInterceptor once, falling back to this when there
 * is none. releaseIntercepted() returns that wrapper to the interceptor.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl : BaseContinuationImpl {

    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        intercepted?.let {
            return it
        }

        val interceptor = context[ContinuationInterceptor.Key]
        val intercepted = interceptor?.interceptContinuation(this) ?: this
        this.intercepted = intercepted
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor.Key]!!.releaseInterceptedContinuation(intercepted)
        }
        // After this, intercepted() returns this marker instead of asking the interceptor again.
        this.intercepted = EmptyContinuation
    }
}
