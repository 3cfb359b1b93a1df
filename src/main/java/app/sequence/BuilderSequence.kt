/*
 * Each iterator() call runs block again from its start in a fresh iterator.
 */
package app.sequence

import kotlin.sequences.SequenceScope

internal class BuilderSequence (
    private val block: suspend SequenceScope<Any>.() -> Unit
) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterator(block)
}
