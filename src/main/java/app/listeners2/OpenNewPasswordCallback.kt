/*
 * Ignores its argument and opens the new-password screen. It passes the activity's password type
 * and the stored reply's userId and id as strings. These values are read from the activity when
 * invoked, not when constructed.
 */
package app.listeners2

import android.content.Intent
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSMSActivity

class OpenNewPasswordCallback(private val activity: EsqueciSenhaSMSActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val intent = Intent(activity, EsqueciSenhaNovaSenhaActivity::class.java)
        intent.putExtra("SenhaTipo", activity.senhaTipo)
        intent.putExtra("user_id", activity.esqueciSenha.userId.toString())
        intent.putExtra("id", activity.esqueciSenha.id.toString())
        activity.startActivity(intent)
    }
}
