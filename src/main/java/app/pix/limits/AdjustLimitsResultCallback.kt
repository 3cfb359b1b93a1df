/*
 * Reacts to the limit-adjustment response by comparing the requested period and per-transaction
 * amounts with the activity's maxLimit. It then posts one of two CenterDialogRunnables to the main
 * looper. The over-ceiling dialog gets FinishSenhaActivityOnClose as its action and the other
 * dialog gets FinishSenhaActivityOnOk; each of these finishes the password activity.
 */
package app.pix.limits

import android.os.Handler
import android.os.Looper
import android.text.Html
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixMeusLimitesAdjustResponseModel
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity
import api.client.CenterDialogRunnable

/**
 * Callback for when the result of the PIX limit adjustment request is returned. It handles success
 * and failure scenarios, displaying appropriate messages to the user.
 */
class AdjustLimitsResultCallback(
    private val maxPeriodValue: Double,
    private val activity: PixMeusLimitesEditarSenhaActivity,
    private val maxTransactionValue: Double
) :
    (PixMeusLimitesAdjustResponseModel?) -> Unit {
    override fun invoke(response: PixMeusLimitesAdjustResponseModel?) {
        // If either amount is above its ceiling, the first dialog is shown; for example,
        // maxPeriodValue 5000 against maxAccumulatedDay 3000. Amounts equal to their ceilings go
        // to the else branch. activity.maxLimit and both of its fields must be non-null, because
        // `!!` throws a NullPointerException otherwise.
        if (maxPeriodValue > activity.maxLimit?.maxAccumulatedDay!! || maxTransactionValue > activity.maxLimit?.maxValueTransaction!!) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_agendamento,
                    activity.getString(R.string.pix_meuslimites_editardialog_title_2),
                    activity.getString(R.string.pix_meuslimites_editardialog_text),
                    activity.getString(R.string.pix_meuslimites_editardialog_success_btn1),
                    false,
                    FinishSenhaActivityOnClose(activity)
                )
            )
        } else {
            // Html.fromHtml(...).toString() keeps only the plain text, so the <b> tags do not
            // reach the dialog message.
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_pix_sucesso,
                    "",
                    Html.fromHtml("Seu Limite <b>${activity.dayLimit?.productId}</b> foi atualizado com sucesso!").toString(),
                    activity.getString(R.string.pix_meuslimites_editardialog_success_btn1),
                    false,
                    FinishSenhaActivityOnOk(activity)
                )
            )
        }
    }
}
