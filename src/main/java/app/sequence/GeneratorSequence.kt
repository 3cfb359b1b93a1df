package app.sequence

internal class GeneratorSequence<T : Any>(
    private val seedFunction: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextValue: T? = null
        var nextState: Int = -2 // -2 -> compute (seed), -1 -> compute (next), 0 -> done, 1 -> ready

        // The seed function runs at most once per iterator; a null from either function ends the
        // sequence.
        private fun calcNext() {
            nextValue = when (nextState) {
                -2 -> seedFunction()
                else -> getNextValue(nextValue!!)
            }
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()

            if (nextState == 0) throw NoSuchElementException()

            val result = nextValue
            nextState = -1 // Do not set it to 0, it signals that the next value must be computed
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
