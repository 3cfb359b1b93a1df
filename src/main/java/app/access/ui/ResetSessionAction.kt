/*
 * Wraps opening the chat as a () -> Unit so it can be passed wherever a plain callback is
 * expected.
 */
package app.access.ui

import api.client.AccountHelper
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity

/**
 * Opens the chat through [AccountHelper].
 */
class ResetSessionAction(private val activity: AcessarContaSenhaActivity) : () -> Unit {
    override fun invoke() {
        AccountHelper(activity).openChat()
    }
}
