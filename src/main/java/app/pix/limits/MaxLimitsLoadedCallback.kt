package app.pix.limits

import android.text.Html
import api.client.FormatUtils.formatCurrency
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarActivity
import java.util.Locale

/**
 * Callback for when the maximum limits are loaded. It processes the maximum limit data
 * and updates the UI with the appropriate values.
 */
class MaxLimitsLoadedCallback(private val activity: PixMeusLimitesEditarActivity) :
    (List<PixMaxLimitResponseModel>?) -> Unit {
    /**
     * A null or empty list leaves the screen unchanged.
     */
    override fun invoke(response: List<PixMaxLimitResponseModel>?) {
        if (!response.isNullOrEmpty()) {
            // Takes the first entry whose product equals the product type and whose period
            // equals the uppercased day-limit period; maxLimit is null if none match.
            activity.maxLimit = response.firstOrNull { responseModel ->
                responseModel.product.equals(activity.productType?.value, ignoreCase = false) &&
                        responseModel.period.equals(activity.dayLimit?.period?.uppercase(Locale.getDefault()), ignoreCase = false)
            }

            // errorView shows the allowed daily total in bold, and timerView shows the allowed
            // per-transaction value.
            val maxAccumulatedDayError =
                formatCurrency(activity.maxLimit?.maxAccumulatedDay)
            activity.binding.errorView.text = Html.fromHtml(
                activity.getString(R.string.pix_meuslimites_editar_texto_3) + " <b>${maxAccumulatedDayError}</b>: "
            )

            val maxValueTransactionHint =
                formatCurrency(activity.maxLimit?.maxValueTransaction)
            activity.binding.timerView.text = Html.fromHtml(
                activity.getString(R.string.pix_meuslimites_editar_texto_3) + " <b>${maxValueTransactionHint}</b>: "
            )

            // The inputs start from the current limits of the chosen period.
            activity.binding.firstDigitInput.setText(
                formatCurrency(activity.dayLimit?.maxAccumulatedDay)
            )
            activity.binding.secondDigitInput.setText(
                formatCurrency(activity.dayLimit?.maxValueTransaction)
            )
        }

    }
}
