/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package pix.favorites

internal object EmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
