package analytics

/**
 * Sends the pending behaviour events once an hour.
 */
object HourlyTask : Runnable {
    override fun run() {
        Analytics.instance?.flush(null)
    }
}
