/*
 * A singleton zero-argument callback whose invocation has no effect and returns Unit.
 */
package app.cartao

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
