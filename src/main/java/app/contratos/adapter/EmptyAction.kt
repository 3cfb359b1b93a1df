/*
 * Shared no-argument function object whose invoke does nothing.
 */
package app.contratos.adapter

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
