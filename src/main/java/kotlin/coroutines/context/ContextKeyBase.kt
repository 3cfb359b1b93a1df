package kotlin.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * A base implementation of the [CoroutineContext.Key] that keeps the top-most base key
 * and a function casting an element to this key's element type.
 */
abstract class ContextKeyBase<B : Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    @JvmField
    val safeCast: (element: Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * Takes the base key's own topKey, so for C based on B based on A this is A.
     */
    @JvmField
    val topKey: CoroutineContext.Key<*> = (baseKey as? ContextKeyBase<*, *>)?.topKey ?: baseKey
}
