/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package app.pix.listeners

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
