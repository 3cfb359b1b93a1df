/*
 * Handles clicks on EsqueciSenhaQuestionario1Activity, choosing the behaviour by mode: 0 plays the
 * closing constraint animation, and any other value submits the typed answer. A submission runs
 * only while ApiClient reports no login. It builds a RespostaModel from the first question and the
 * input, then sends it through the activity's serviceHolder. When the result comes back, it
 * replaces activity.response and then either opens EsqueciSenhaQuestionario2Activity with that
 * response as JSON or shows a warning dialog. An empty field shows a dialog and makes no call.
 */
package app.listeners2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import api.ApiClient
import api.client.CenterDialogRunnable
import api.client.DialogFactory
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.EsqueciSenhaRespostaStatusEnum
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.RespostaModel
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario2Activity
import com.google.gson.Gson

class Questionario1ClickListener(private val activity: EsqueciSenhaQuestionario1Activity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val contentLayoutId = activity.binding.contentLayout.id
                val scrollViewId = activity.binding.scrollView.id
                val onAnimationEnd = EsqueciSenhaQuestionario1Activity.FinishAction(activity)
                // FinishAction is passed as the end action, unlike Questionario1Runnable, which
                // calls the same animation with only the two view ids.
                TransitionUtils.animateConstraints(activity, contentLayoutId, scrollViewId, onAnimationEnd, false)
            }
            else -> {
                // When a user is logged in, the submit click does nothing at all, not even a
                // dialog.
                if (!ApiClient.isLoggedIn) {
                    val resposta1Input =
                        activity.binding.inputField.text.toString()

                    // Only zero-length text is rejected; a field holding just spaces passes and is
                    // sent as typed.
                    if (resposta1Input.isNotEmpty()) {
                        // A null question list ends the click with no feedback; otherwise the
                        // first question supplies the typeQuestion sent with the answer.
                        val question = activity.response.questions?.get(0) ?: return
                        val respostas = RespostaModel(null, question.typeQuestion, resposta1Input)

                        // userId and id come from the response the activity currently holds;
                        // senhaTipo 1 selects TRANSACTION and any other value, 0 included, selects
                        // ACCESS. UnitCallback, passed last, does nothing when invoked.
                        activity.serviceHolder.validateAnswer(
                            activity.response.userId.toString(),
                            activity.response.id.toString(),
                            if (activity.senhaTipo == 1) PasswordTypeEnum.TRANSACTION else PasswordTypeEnum.ACCESS,
                            respostas,
                            { result ->
                                activity.response = result as EsqueciSenhaResponseModel

                                // only the first answer is checked
                                val isValid =
                                    !activity.response.answers.isNullOrEmpty() &&
                                        activity.response.answers!![0].statusAnswer == EsqueciSenhaRespostaStatusEnum.Correct.value

                                // The check runs on the response that was just replaced. For
                                // example, answers = [first entry with statusAnswer equal to
                                // Correct.value] opens the next screen, while null, [] or any
                                // other first status shows the warning.
                                if (isValid) {
                                    Intent(
                                        activity,
                                        EsqueciSenhaQuestionario2Activity::class.java
                                    ).apply {
                                        // The extra carries the enum's value rather than the raw
                                        // senhaTipo, mapped the same way as the request above.
                                        if (activity.senhaTipo == 1) putExtra(
                                            "SenhaTipo",
                                            PasswordTypeEnum.TRANSACTION.value
                                        )
                                        else putExtra(
                                            "SenhaTipo",
                                            PasswordTypeEnum.ACCESS.value
                                        )
                                        // Gson serialises the whole updated response, so the next
                                        // screen receives the result of validateAnswer under
                                        // esqueciSenha, not the response this screen opened with.
                                        putExtra(
                                            "esqueciSenha",
                                            Gson().toJson(activity.response)
                                        )
                                    }.let { intent ->
                                        activity.startActivity(intent)
                                    }
                                } else {
                                    val error_title: String =
                                        activity.getString(R.string.info_dialog_title)
                                    val error_message: String =
                                        activity.getString(R.string.esqueci_senha_verificar_resposta)
                                    val error_button: String =
                                        activity.getString(R.string.info_dialog_button)
                                    // A wrong answer keeps the user on this screen with a warning,
                                    // but activity.response has already been replaced by the
                                    // result.
                                    DialogFactory.postDialog(
                                        activity,
                                        R.mipmap.ic_aviso_amarelo,
                                        error_title,
                                        error_message,
                                        error_button,
                                        false
                                    )
                                }
                            },
                            UnitCallback
                        )
                    } else {
                        val error_title: String = activity.getString(R.string.info_dialog_title)
                        val error_message: String =
                            activity.getString(R.string.esqueci_senha_quest1_error)
                        val error_button: String = activity.getString(R.string.info_dialog_button)
                        // The empty-field dialog is posted to the main looper through
                        // CenterDialogRunnable with an empty action, so closing it triggers
                        // nothing more.
                        Handler(Looper.getMainLooper()).post(
                            CenterDialogRunnable(
                                activity,
                                R.mipmap.ic_aviso_amarelo,
                                error_title,
                                error_message,
                                error_button,
                                false,
                                {}
                            )
                        )
                    }
                }
            }
        }
    }
}
