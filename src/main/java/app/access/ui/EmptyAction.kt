/*
 * A shared do-nothing () -> Unit, for callers that need no action.
 */
package app.access.ui

object EmptyAction: () -> Unit {
    override fun invoke() {

    }
}
