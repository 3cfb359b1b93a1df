/*
 * A single shared no-op for places that require a () -> Unit callback.
 */
package app.listeners2

object UnitCallback : () -> Unit {
    override fun invoke() = Unit
}
