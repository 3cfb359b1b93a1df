/*
 * Callback that does nothing; passed as the transaction warning action for code 1.
 */
package ui.temporarypassword.callbacks

object NoOpTransactionAction : () -> Unit {
    override fun invoke() {}
}
