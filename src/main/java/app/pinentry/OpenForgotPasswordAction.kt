/*
 * Opens EsqueciSenhaQuestionario1Activity with the SenhaTipo extra set to
 * PasswordTypeEnum.TRANSACTION's value; the BadPassword dialog uses it for its second button.
 */
package app.pinentry

import android.content.Intent
import app.pinentry.BaseActivity.DialogBridge
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class OpenForgotPasswordAction (
    val dialogBridge: DialogBridge
) : Function0<Unit> {
    override fun invoke() {
        dialogBridge.context.startActivity(Intent(dialogBridge.context, EsqueciSenhaQuestionario1Activity::class.java).apply {
            putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
        })
    }
}
