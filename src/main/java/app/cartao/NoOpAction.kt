/*
 * Provides one shared zero-argument function object whose invocation does nothing.
 */
package app.cartao

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
