/*
 * Handles clicks on the current-password screen. Code 0 animates the screen's action button and
 * scroll container through TransitionUtils, and any other code opens AlterarSenhaNovaSenhaActivity
 * and passes the typed password along.
 */
package app.senha.alterar

import android.content.Intent
import android.view.View

import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity

import api.client.TransitionUtils

class SenhaAlterarNavClickListener(
    private val activity: AlterarSenhaNovaActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.actionButton.id,
                    activity.binding.scrollContainer.id,
                    AlterarSenhaNovaActivity.LayoutListener(activity),
                    false
                )
            }
            else -> {
                // The typed text goes as senhaAntiga. SenhaTipo is TRANSACTION only when
                // passwordType is 1; any other value, such as 0 or 2, sends ACCESS.
                val intent = Intent(activity, AlterarSenhaNovaSenhaActivity::class.java)
                intent.putExtra("senhaAntiga", activity.binding.inputField.text.toString())
                if(activity.passwordType == 1) {
                    intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                }
                else {
                    intent.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
                }
                activity.startActivity(intent)
            }
        }
    }
}
