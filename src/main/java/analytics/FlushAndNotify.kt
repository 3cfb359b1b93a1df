package analytics

/**
 * Flushes the logger's sender, then runs the optional callback.
 */
class FlushAndNotify(val logger: EventsLogger, val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        logger.sender.flush()
        // Runs only after the sender flush returns; a null callback is skipped.
        callback?.invoke()
    }
}
