package marker

/**
 * Stands for a null value where a flow or a holder cannot store null itself.
 */
object NullMarker {
    @JvmField
    val NULL: Any = object {
        override fun toString() = "NULL"
    }
}
