/*
 * Zero-argument callback that does nothing, for places that need a Unit action.
 */
package app.input

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
