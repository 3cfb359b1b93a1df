package app.sequence

/** *
 * @param sequence - последовательность из чего нужно предобразовать
 * @param transform - трансформация (функция) из источника в новую последовательность
 * **/
internal class TransformingSequence<T : Any, R : Any>(
    private val sequence: Sequence<T>,
    private val transform: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator: Iterator<T> = sequence.iterator()
        // The transform runs lazily on each next() call; results are not cached, so a second
        // iteration calls it again.
        override fun next(): R {
            return transform(iterator.next())
        }
        override fun hasNext(): Boolean { return iterator.hasNext() }
    }
}
