/*
 * Callback that accepts a message string and deliberately does nothing with it.
 */
package address

object NoOpStringLogger : Function1<String, Unit> {

    override fun invoke(ex: String) {
        return
    }
}
