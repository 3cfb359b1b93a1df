/*
 * A shared do-nothing action for callers that require a callback but need no effect.
 */
package app.home.listeners

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
