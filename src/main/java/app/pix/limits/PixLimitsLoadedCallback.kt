/*
 * Fills the limits screen from a PixLimitsResponseModel. It stores the response on the activity
 * and picks the "DIURNO" and "NOTURNO" entries whose productId matches the activity's productType.
 * It then writes each period's hours and formatted amounts into the bindings. A null response
 * changes nothing. If either entry or its initialHour is missing, a CenterDialogRunnable with
 * PixLimitsFinishAction is posted and the fields are left unfilled.
 */
package app.pix.limits

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import api.client.FormatUtils.formatCurrency
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity
import java.util.Locale

/**
 * Callback for when PIX limits are loaded. Sets up the limits for the day and night periods,
 * determining the appropriate limits based on the current product type.
 */
class PixLimitsLoadedCallback(private val activity: PixMeusLimitesActivity) :
    (PixLimitsResponseModel?) -> Unit {
    override fun invoke(response: PixLimitsResponseModel?) {
        // Returning early keeps any earlier activity.limits value untouched.
        response ?: return
        activity.limits = response
        // Day limit is the first entry whose uppercased period is "DIURNO" and whose productId
        // equals the current product type value, or null if none match.
        activity.dayLimits = response.limits?.firstOrNull { responseModel ->
            responseModel.period?.uppercase(Locale.getDefault()) == "DIURNO" && responseModel.productId.equals(activity.productType?.value, ignoreCase = false)
        }
        // This reads activity.limits, which was just set to response, so it searches the same list
        // as the day lookup, matching "NOTURNO" instead.
        activity.nightLimits = activity.limits?.limits?.firstOrNull { responseModel ->
            responseModel.period?.uppercase(Locale.getDefault()) == "NOTURNO" && responseModel.productId.equals(activity.productType?.value, ignoreCase = false)
        }
        if ((activity.dayLimits == null || activity.nightLimits == null) ||
            (activity.dayLimits?.initialHour == null || activity.nightLimits?.initialHour == null)
        ) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_aviso_amarelo,
                    activity.getString(R.string.home_saldo_erro),
                    activity.getString(R.string.pix_meuslimiteshome_erro),
                    activity.getString(R.string.btnOk),
                    false,
                    PixLimitsFinishAction(activity)
                )
            )
            return
        }

        // substring(0, 5) keeps the hour and minute part; for example, "06:00:00" and "20:00:00"
        // give "06:00 às 20:00". Each hour string needs at least five characters, or substring
        // throws.
        activity.binding.dayPeriod.text =
            "${activity.dayLimits?.initialHour?.substring(0, 5)}" +
                    " às ${activity.dayLimits?.finalHour?.substring(0, 5)}"

        activity.binding.dayMaxAccumulated.text = formatCurrency(activity.dayLimits?.maxAccumulatedDay
        )

        activity.binding.dayMaxTransaction.text = formatCurrency(activity.dayLimits?.maxValueTransaction
        )


        activity.binding.nightPeriod.text =
            "${activity.nightLimits?.initialHour?.substring(0, 5)}" +
                    " às ${activity.nightLimits?.finalHour?.substring(0, 5)}"

        activity.binding.nightMaxAccumulated.text = formatCurrency(activity.nightLimits?.maxAccumulatedDay
        )

        activity.binding.nightMaxTransaction.text = formatCurrency(activity.nightLimits?.maxValueTransaction
        )
    }
}
