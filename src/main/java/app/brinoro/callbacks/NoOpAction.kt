/*
 * Shared stateless callback that does nothing when invoked.
 */
package app.brinoro.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Empty action
    }
}
