/*
 * Handles a loaded PixLimitsResponseModel. It stores the response on the activity, picks the day
 * and night limits for the CTC product, and fills the two inputs with the selected period's
 * accumulated and per-transaction maxima. If either limit or its initialHour is missing, it posts
 * an error dialog that has FinishLimitesAction as its callback. A null response leaves the
 * activity unchanged.
 */
package pix.trusted

import java.util.Locale
import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import api.client.FormatUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

class LimitsLoadedHandler(private val activity: PixConfiaveisLimitesEditarActivity) : (PixLimitsResponseModel?) -> Unit {
    override fun invoke(response: PixLimitsResponseModel?) {
        if (response != null) {
            activity.limits = response
            // The period is upper-cased with the default locale, so "diurno" also matches.
            // productId must equal the CTC value exactly, and only the first matching entry is
            // kept.
            activity.dayLimit = response.limits?.firstOrNull {
                it.period?.uppercase(Locale.getDefault()) == "DIURNO" &&
                    it.productId.equals(PixProductsEnum.CTC.value, ignoreCase = false)
            }
            // Reads through activity.limits, which was set to this response just above, so it
            // searches the same list as the day lookup.
            activity.nightLimit = activity.limits?.limits?.firstOrNull {
                it.period?.uppercase(Locale.getDefault()) == "NOTURNO" &&
                    it.productId.equals(PixProductsEnum.CTC.value, ignoreCase = false)
            }
            val dayLimitContent = activity.dayLimit
            val nightLimitContent = activity.nightLimit
            // Both periods must be configured; otherwise warn and close the screen
            if (activity.dayLimit == null || activity.nightLimit == null || dayLimitContent!!.initialHour == null || nightLimitContent!!.initialHour == null) {
                val icon = R.mipmap.ic_aviso_amarelo
                val dialogTitle = activity.getString(R.string.home_saldo_erro)
                val dialogTxt = activity.getString(R.string.pix_meuslimiteshome_erro)
                val button = activity.getString(R.string.btnOk)
                val r = CenterDialogRunnable(
                    activity,
                    icon,
                    dialogTitle,
                    dialogTxt,
                    button,
                    false,
                    FinishLimitesAction(activity)
                )
                // Posting does not end this method, so the inputs below are still filled while the
                // dialog is pending, with formatCurrency receiving null for a missing limit.
                Handler(Looper.getMainLooper()).post(r)
            }
            // Fills the first input with the accumulated maximum and the second with the
            // per-transaction maximum. LimitesEditarClickListener later reads them back in that
            // order. Any other periodo leaves both inputs unchanged.
            when (activity.periodo) {
                TipoConfiaveisPeriodoEnum.PERIODO_DIURNO -> {
                    activity.binding.firstDigitInput.setText(
                        FormatUtils.formatCurrency(activity.dayLimit?.maxAccumulatedDay)
                    )
                    activity.binding.secondDigitInput.setText(
                        FormatUtils.formatCurrency(activity.dayLimit?.maxValueTransaction)
                    )
                }
                TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO -> {
                    activity.binding.firstDigitInput.setText(
                        FormatUtils.formatCurrency(activity.nightLimit?.maxAccumulatedDay)
                    )
                    activity.binding.secondDigitInput.setText(
                        FormatUtils.formatCurrency(activity.nightLimit?.maxValueTransaction)
                    )
                }
                else -> Unit
            }
        }
    }
}
