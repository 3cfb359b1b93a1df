/*
 * Callback that does nothing; passed as the warning action for code 1.
 */
package ui.temporarypassword.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
