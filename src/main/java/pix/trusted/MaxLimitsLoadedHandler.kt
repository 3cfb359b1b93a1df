/*
 * Handles the list of maximum limits. It picks the entry whose product equals the activity's
 * product and whose period matches the selected periodo, and stores it as maxLimits. It then shows
 * both maxima in bold, as HTML, in the error and timer views. A null or empty list changes
 * nothing.
 */
package pix.trusted

import android.text.Html
import api.client.FormatUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

class MaxLimitsLoadedHandler(private val activity: PixConfiaveisLimitesEditarActivity) : (List<PixMaxLimitResponseModel>?) -> Unit {
    override fun invoke(list: List<PixMaxLimitResponseModel>?) {
        if (!list.isNullOrEmpty()) {
            // Any other periodo leaves maxLimits as it was, and the two texts below are still
            // rebuilt from that earlier value.
            when (activity.periodo) {
                TipoConfiaveisPeriodoEnum.PERIODO_DIURNO -> {
                    // Matched by the chosen period's name: the limits asked for together with these
                    // may not have come back yet.
                    activity.maxLimits = list.firstOrNull {
                        it.product.equals(activity.product?.value, ignoreCase = false) &&
                            it.period.equals("DIURNO", ignoreCase = false)
                    }
                }
                TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO -> {
                    activity.maxLimits = list.firstOrNull {
                        it.product.equals(activity.product?.value, ignoreCase = false) &&
                            it.period.equals("NOTURNO", ignoreCase = false)
                    }
                }
                else -> Unit
            }
            // Both texts start with the same string resource and differ only in the bolded amount:
            // the period maximum goes to errorView and the transaction maximum to timerView. If
            // nothing matched, formatCurrency receives null for both amounts.
            val errorText = "${activity.getString(R.string.pix_meuslimites_editar_texto_3)} <b>${FormatUtils.formatCurrency(activity.maxLimits?.maxAccumulatedDay)}</b>: "
            activity.binding.errorView.text = Html.fromHtml(errorText)
            val warningText = "${activity.getString(R.string.pix_meuslimites_editar_texto_3)} <b>${FormatUtils.formatCurrency(activity.maxLimits?.maxValueTransaction)}</b>: "
            activity.binding.timerView.text = Html.fromHtml(warningText)
        }
    }
}
