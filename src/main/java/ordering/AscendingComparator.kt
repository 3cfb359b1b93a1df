package ordering

/**
 * Um comparator que ordena itens em ordem ascendente.
 */
object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o1.compareTo(o2)
    }

    /**
     * Returns the matching singleton rather than wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
