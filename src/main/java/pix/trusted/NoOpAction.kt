/*
 * A Function0 that returns Unit without doing anything.
 */
package pix.trusted

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
