/*
 * Provides a no-argument action object with an empty invoke.
 */
package app.listeners2

object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
