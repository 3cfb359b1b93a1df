/*
 * Handles the server's reply to a security-question answer. It first stores the reply on the
 * activity, then checks whether the answer at position 1 is marked correct. When it is, the stored
 * reply is serialized with Gson and the SMS step is opened with the activity's password type.
 * Otherwise, a warning dialog is posted to the main thread, and its button action does nothing.
 * The callback reads and writes the activity's esqueciSenha and senhaTipo.
 */
package app.listeners2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.enums.EsqueciSenhaRespostaStatusEnum
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario2Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSMSActivity
import com.google.gson.Gson

class AnswerResultCallback(private val activity: EsqueciSenhaQuestionario2Activity) :
    (EsqueciSenhaResponseModel) -> Unit {

    /**
     * Position in the answers list that decides the outcome; a list with one or no entries leaves
     * the result false.
     */
    private val index = 1

    override fun invoke(p1: EsqueciSenhaResponseModel) {
        // Stored before the check so that the JSON extra below serializes this same reply.
        activity.esqueciSenha = p1

        var answeredCorrect = false
        // A null answers list counts as incorrect. For example, two answers where the second has
        // the Correct status value give true.
        p1.answers?.let { list ->
            if (list.size > index) {
                list[index].statusAnswer.let { status ->
                    answeredCorrect = status == EsqueciSenhaRespostaStatusEnum.Correct.value
                }
            }
        }
        if (answeredCorrect) {
            val intent = Intent(activity, EsqueciSenhaSMSActivity::class.java)
            intent.putExtra("SenhaTipo", activity.senhaTipo)
            val parser = Gson()
            intent.putExtra("esqueciSenha", parser.toJson(activity.esqueciSenha))
            activity.startActivity(intent)
        } else {
            val logoRes = br.com.altelio.contadigital.R.mipmap.ic_aviso_amarelo
            val dialogTitle =
                activity.getString(br.com.altelio.contadigital.R.string.info_dialog_title)
            val message =
                activity.getString(br.com.altelio.contadigital.R.string.esqueci_senha_verificar_resposta)
            val buttonLabel =
                activity.getString(br.com.altelio.contadigital.R.string.info_dialog_button)
            val dialog = CenterDialogRunnable(
                activity,
                logoRes,
                dialogTitle,
                message,
                buttonLabel,
                false,
                DefaultUnitAction
            )
            // Posting to the main looper shows the dialog on the UI thread, whatever thread
            // invokes this callback.
            Handler(Looper.getMainLooper()).post(dialog)
        }
    }
}
