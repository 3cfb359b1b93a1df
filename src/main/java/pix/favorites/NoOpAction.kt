/*
 * Stateless callback used where a dialog option should only close.
 */
package pix.favorites

object NoOpAction : () -> Unit {

    override fun invoke() {
        // Does nothing
    }
}
