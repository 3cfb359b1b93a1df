package br.com.altelio.contadigital.ui.acesso

import android.content.Intent
import app.access.ui.saveAccessParams
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * The login went through and the account data is loaded: the account, CPF and nickname are kept
 * for the next start, the logged home opens and this screen closes once it is covered.
 */
class LoginSuccessHandler(private val activity: AcessarContaSenhaActivity) : (String) -> Unit {
    override fun invoke(nickname: String) {
        activity.saveAccessParams(nickname)
        activity.pendingAction = { activity.finish() }
        activity.startActivity(Intent(activity, HomeLogadoActivity::class.java))
    }
}
