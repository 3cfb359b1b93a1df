/*
 * Callback that takes an error string and ignores it without any side effect.
 */
package calendar

object NoOpStringCallback : Function1<String, Unit> {

    override fun invoke(e: String) {
        return
    }
}
