/*
 * Opens the forgot-password questionnaire for the access password type when invoked, passing the
 * given account's cpf as an extra. The account is fixed at construction, so a later account change
 * needs a new action.
 */
package app.access.ui

import android.content.Intent
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.AccountCached
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class ForgotPasswordAction(
    private val activity: AcessarContaActivity,
    private val account: AccountCached
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, EsqueciSenhaQuestionario1Activity::class.java)
        intent.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        intent.putExtra("Cpf", account.cpf)
        activity.startActivity(intent)
    }
}
