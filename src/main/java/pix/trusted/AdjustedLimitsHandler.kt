package pix.trusted

import android.os.Handler
import android.os.Looper
import android.text.Html
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixMeusLimitesAdjustResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarSenhaActivity

/**
 * Result of a trusted account's limit adjustment. As for the account's own limits, a value above
 * its maximum is only scheduled (the increase waits for the security period); otherwise the new
 * limit is in force. Either dialog's button closes the password screen.
 */
class AdjustedLimitsHandler(
    private val activity: PixConfiaveisLimitesEditarSenhaActivity,
    private val maxLimitPeriodValue: Double,
    private val maxLimitTransactionValue: Double
) : (PixMeusLimitesAdjustResponseModel?) -> Unit {

    override fun invoke(response: PixMeusLimitesAdjustResponseModel?) {
        if (maxLimitPeriodValue > activity.maxLimits?.maxAccumulatedDay!! || maxLimitTransactionValue > activity.maxLimits?.maxValueTransaction!!) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_agendamento,
                    activity.getString(R.string.pix_meuslimites_editardialog_title_2),
                    activity.getString(R.string.pix_meuslimites_editardialog_text),
                    activity.getString(R.string.pix_meuslimites_editardialog_success_btn1),
                    false,
                    CloseSenhaAction(activity)
                )
            )
        } else {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_pix_sucesso,
                    "",
                    Html.fromHtml("Seu Limite <b>${activity.dayLimit?.productId}</b> foi atualizado com sucesso!").toString(),
                    activity.getString(R.string.pix_meuslimites_editardialog_success_btn1),
                    false,
                    FinishSenhaAction(activity)
                )
            )
        }
    }
}
