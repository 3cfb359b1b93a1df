/*
 * Provides a shared do-nothing function for places that need a () -> Unit callback.
 */
package loan2

object UnitSupplier : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
