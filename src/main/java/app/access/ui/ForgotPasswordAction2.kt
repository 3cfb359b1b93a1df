/*
 * Starts the forgot-password questionnaire for the access password, using the activity's CPF, as a
 * no-argument function. It has the same extras as action 7 of AccessPasswordClickListener, but
 * does not call DeviceUtils.prepare.
 */
package app.access.ui

import android.content.Intent
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

/**
 * Opens the forgot-password questionnaire for the access password.
 */
class ForgotPasswordAction2(private val activity: AcessarContaSenhaActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, EsqueciSenhaQuestionario1Activity::class.java)
        intent.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        // If cpf is null, the extra is still put with a null value.
        intent.putExtra("Cpf", activity.cpf)
        activity.startActivity(intent)
    }
}
