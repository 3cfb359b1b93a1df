/*
 * Provides a shared no-argument action whose invocation does nothing.
 */
package app.listeners2

object DefaultUnitAction : () -> Unit {
    override fun invoke() = Unit
}
