/*
 * Builders that create sequences from a seed and step function, or from an existing iterator.
 */
package app.sequence

/**
 * A null seed yields EmptySequence; otherwise the seed starts the chain.
 */
fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null) EmptySequence else GeneratorSequence({ seed }, nextFunction)

/**
 * Every iterator() call returns the same receiver, so its elements are consumed only once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }
    return if (sequence is OnceSequence<T>) sequence else OnceSequence(sequence)
}
