/*
 * Gives dialogs an action that leaves screen state unchanged.
 */
package app.recarga.listeners

/** No-op callback. */
object NoOpDialogCallback : Function0<Unit> {

    override fun invoke() { }
}
