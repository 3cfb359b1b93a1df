/*
 * Handles every button on the access password screen through one integer action that is fixed when
 * the listener is built. Some actions edit the password field, one opens the chat, and others lead
 * to the forgot-password questionnaire, token login, the previous screen or the support screen.
 * The listener reads the activity's binding, cpf, accountNumber and nickname directly when a
 * button is clicked.
 */
package app.access.ui

import android.content.Intent
import android.view.View
import api.DeviceAuthenticator
import api.client.AccountHelper
import api.client.DeviceUtils
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.acesso.IgnoreErrorHandler
import br.com.altelio.contadigital.ui.acesso.TokenLoginHandler
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

/**
 * Click listener for the buttons of the access password screen; [action] selects the button.
 */
class AccessPasswordClickListener(
    private val activity: AcessarContaSenhaActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val a = activity
        when (action) {
            0 -> {
                // Action 0 appends the character "1", not "0", and action 1 opens the chat. Each
                // digit action rebuilds the whole text from the current contents, so "12" becomes
                // "121".
                a.binding.etSenha.setText(a.binding.etSenha.text.toString() + "1")
            }
            1 -> {
                // This passes a fixed argument to startChat, whereas ResetSessionAction calls
                // openChat with no argument.
                AccountHelper(a).startChat("a2l0ZWk6MTg3ZDRiNDYtNGMyNy00YWRlLWIxMzQtOWNmMWJmMDFhMTM3")
            }
            2 -> {
                a.binding.etSenha.setText(a.binding.etSenha.text.toString() + "2")
            }
            3 -> {
                a.binding.etSenha.setText(a.binding.etSenha.text.toString() + "3")
            }
            4 -> {
                a.binding.etSenha.setText(a.binding.etSenha.text.toString() + "4")
            }
            5 -> {
                a.binding.etSenha.setText(a.binding.etSenha.text.toString() + "5")
            }
            6 -> {
                // This works as backspace. On an empty field dropLast(1) returns "", so the field
                // stays empty and nothing is thrown.
                a.binding.etSenha.setText((a.binding.etSenha.text.toString()).dropLast(1))
            }
            7 -> {
                // This sends the same extras as ForgotPasswordAction2, but calls
                // DeviceUtils.prepare first.
                DeviceUtils.prepare(a)
                val intent = Intent(a, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
                intent.putExtra("Cpf", a.cpf)
                a.startActivity(intent)
            }
            8 -> {
                // The two handlers get the activity so they can react on it: TokenLoginHandler
                // gets the token result and IgnoreErrorHandler gets failures.
                DeviceAuthenticator(a).fetchToken(
                    TokenLoginHandler(a),
                    IgnoreErrorHandler(a)
                )
            }
            9 -> {
                // When this activity is the task root, finishing it alone would close the task. So
                // AcessarContaActivity is started first with the account, cpf and nickname, and it
                // replaces this activity's own intent.
                if (a.isTaskRoot) {
                    a.intent = Intent(a, AcessarContaActivity::class.java)
                    a.intent.putExtra("conta", a.accountNumber)
                    a.intent.putExtra("cpf", a.cpf)
                    a.intent.putExtra("apelido", a.nickname)
                    a.startActivity(a.intent)
                }
                a.finish()
            }
            else -> {
                // Any action outside 0 to 9, including negative ones, opens the support screen.
                a.startActivity(Intent(a, AtendimentoActivity::class.java))
            }
        }
    }
}
