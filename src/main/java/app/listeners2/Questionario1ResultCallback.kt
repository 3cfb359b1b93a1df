/*
 * Stores the result, cast to EsqueciSenhaResponseModel, as the activity's response before running
 * onSuccess, so onSuccess sees the new value.
 */
package app.listeners2

import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class Questionario1ResultCallback(private val activity: EsqueciSenhaQuestionario1Activity, private val onSuccess: () -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.response = result as EsqueciSenhaResponseModel
        onSuccess.invoke()
    }
}
