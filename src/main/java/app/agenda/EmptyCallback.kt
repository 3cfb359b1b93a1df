package app.agenda

/**
 * No-op callback for dialog buttons that need no action.
 */
class EmptyCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        /**
         * Exposes EMPTY as a plain static field to Java callers.
         */
        @JvmField
        val EMPTY = EmptyCallback()
    }
}
