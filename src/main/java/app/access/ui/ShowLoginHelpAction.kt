/*
 * When invoked, builds an AccountHelper on the activity and opens its chat.
 */
package app.access.ui

import api.client.AccountHelper
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

class ShowLoginHelpAction(
    private val activity: AcessarContaActivity
) : () -> Unit {
    override fun invoke() {
        val helper = AccountHelper(activity)
        helper.openChat()
    }
}
