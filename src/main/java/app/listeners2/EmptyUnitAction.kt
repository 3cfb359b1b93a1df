/*
 * Provides a shared no-argument action that returns Unit and does nothing.
 */
package app.listeners2

object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
