/*
 * Placeholder action with no parameters that returns immediately and has no effect.
 */
package calendar

object NoOpAction : Function0<Unit> {

    override fun invoke() {
        return
    }
}
