/*
 * Handles the buttons of the security-question screen. Type 0 animates the layout and then runs
 * ContinueAction, while any other type submits the typed answer. A non-empty answer is validated
 * through the activity's repository against question index 1; AnswerResultCallback decides the
 * next step, and failures are ignored. An empty answer only shows a toast.
 */
package app.listeners2

import android.view.View
import android.widget.Toast
import api.client.TransitionUtils
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.RespostaModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario2Activity

class SecurityQuestionClickListener(
    private val activity: EsqueciSenhaQuestionario2Activity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    EsqueciSenhaQuestionario2Activity.ContinueAction(activity),
                    false
                )
            }
            else -> {
                // The text is not trimmed, so an answer made only of spaces counts as non-empty.
                val reposta = activity.binding.inputField.text.toString()
                // A senhaTipo of 1 selects TRANSACTION and any other value selects ACCESS. A null
                // questions list sends nothing.
                if (reposta.isNotEmpty()) {

                    // Second security question of the flow
                    activity.esqueciSenha.questions?.get(1)?.let { pergunta ->
                        activity.passwordRepository.validateAnswer(
                            userId = activity.esqueciSenha.userId.toString(),
                            groupUuid = activity.esqueciSenha.id.toString(),
                            type = if (activity.senhaTipo == 1) PasswordTypeEnum.TRANSACTION else PasswordTypeEnum.ACCESS,
                            answer = RespostaModel(null, pergunta.typeQuestion, reposta),
                            success = AnswerResultCallback(activity),
                            failure = EmptyUnitAction
                        )
                    }

                } else {
                    // Shown only when the field is empty, in which case no request is made.
                    Toast.makeText(
                        activity,
                        "Favor preencher a resposta para avançar.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
