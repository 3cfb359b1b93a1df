/*
 * Opens the password login screen after fetching the FCM token through DeviceAuthenticator. On
 * success the prepared intent starts and the task is cleared, and on error the app restarts at the
 * splash screen.
 */
package app.home.listeners

import android.content.Intent
import api.ApiClient
import api.DeviceAuthenticator
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.home.MenuActivity

class OpenAcessarContaSenhaAction(
    private val activity: MenuActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, AcessarContaSenhaActivity::class.java)
        // Account data must already be loaded, because a null value throws here.
        intent.putExtra("conta", ApiClient.accountData!!.number)
        intent.putExtra("cpf", ApiClient.accountData!!.cpf)
        intent.putExtra("apelido", ApiClient.accountData!!.nick)
        DeviceAuthenticator(activity).fetchFcmToken(
            StartIntentAndFinishAction(activity, intent),
            RestartSplashOnErrorAction(activity),
        )
    }
}
