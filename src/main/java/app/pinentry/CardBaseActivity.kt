package app.pinentry

/**
 * Base for the card screens whose action is confirmed with the card password (the card home's
 * temporary block, the unlock and the cancellation). The password dialogs hand the typed password
 * to validatePassword; each screen runs its own call in bloquearCartao and calls callback when the
 * call ends, on success and on error alike.
 */
abstract class CardBaseActivity : BaseActivity() {

    abstract fun bloquearCartao(senha: String, motivo: String, callback: () -> Unit)

    /**
     * motivo is the reason sent with the call ("" when the action has none).
     */
    fun validatePassword(motivo: String, senha: String, callback: () -> Unit) {
        bloquearCartao(senha, motivo, callback)
    }
}
