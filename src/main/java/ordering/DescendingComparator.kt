package ordering

/**
 * Um comparator que ordena itens em ordem decrescente.
 */
object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o2.compareTo(o1)
    }

    /**
     * Returns the matching singleton rather than wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
