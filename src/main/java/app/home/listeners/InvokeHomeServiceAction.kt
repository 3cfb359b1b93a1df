/*
 * Each call builds an AccountHelper on the home activity and opens the chat through it.
 */
package app.home.listeners

import api.client.AccountHelper
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

class InvokeHomeServiceAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        val helper = AccountHelper(activity)
        helper.openChat()
    }
}
