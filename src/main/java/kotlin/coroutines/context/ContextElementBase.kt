package kotlin.coroutines.context

import kotlin.coroutines.CoroutineContext

/**
 * A base implementation of a coroutine context element with a fixed [key].
 */
abstract class ContextElementBase(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
