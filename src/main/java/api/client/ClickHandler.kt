/*
 * Routes one click listener to one of two actions chosen by kind. A kind of 0 opens
 * transaction-password recovery from the PasswordFieldsController's activity, and any other value
 * calls finishFlow on an EsqueciSenhaSucessoTroca. The caller must pair kind with a target of the
 * matching type, or the cast throws ClassCastException on click.
 */
package api.client

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSucessoTroca

class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val controller = target as PasswordFieldsController
                val intent = Intent(controller.mContext, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                controller.mContext.startActivity(intent)
            }
            else -> {
                val activity = target as EsqueciSenhaSucessoTroca
                activity.finishFlow()
            }
        }
    }
}
