/*
 * A Function0 that does nothing when invoked and returns Unit.
 */
package pix.favorites

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() {}
}
