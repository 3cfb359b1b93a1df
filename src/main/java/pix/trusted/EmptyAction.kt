/*
 * A Function0 with an empty body that returns Unit.
 */
package pix.trusted

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
