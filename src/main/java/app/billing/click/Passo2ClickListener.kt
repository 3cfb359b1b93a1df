/*
 * Dispatches the second billing step's buttons: one closes the screen, two clear the fields, one
 * opens a due-date picker, and the remaining value saves the boleto. The save path reads amount,
 * due date and description from the activity's binding and converts them to the formats of
 * GravaDadosBoletoRequestModel. It then posts the model asynchronously, and the activity's
 * SuccessCallback and FailureCallback receive the result through ExceptionForwardingCallback. The
 * activity's submitting flag guards that path against a second concurrent request.
 */
package app.billing.click

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import api.ExceptionForwardingCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.GravaDadosBoletoRequestModel
import br.com.altelio.contadigital.service.GeracaoCobrancaContract
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso2Activity
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Click handling of the second billing step; [action] selects the button.
 */
class Passo2ClickListener(
    private val activity: GeracaoCobrancaPasso2Activity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity!!.finish()
            }
            1 -> {
                activity!!.resetFields()
            }
            2 -> {
                activity!!.resetFields()
            }
            3 -> {
                val mcurrentDate = Calendar.getInstance()

                val datePicker =
                    DatePickerDialog(
                        activity,
                        R.style.DialogTheme,
                        BillingDateSetListener(mcurrentDate, activity, 0),
                        mcurrentDate[Calendar.YEAR],
                        mcurrentDate[Calendar.MONTH],
                        mcurrentDate[Calendar.DAY_OF_MONTH]
                    )

                // Due date from today up to 60 days ahead
                mcurrentDate.time = Date()
                // The min is now and the max is 60 days later, both taken from the same calendar,
                // so the min must be read before add moves it forward; the dialog already captured
                // today's fields at construction.
                datePicker.getDatePicker().setMinDate(mcurrentDate.timeInMillis)

                mcurrentDate.add(Calendar.DAY_OF_YEAR, 60)
                datePicker.getDatePicker().setMaxDate(mcurrentDate.timeInMillis)
                datePicker.show()
            }
            else -> {
                // Ignore repeated taps while a submission is running
                if (!activity!!.submitting) {
                    // This is set before any work, so repeated taps while this request is in
                    // flight fail the check above and do nothing.
                    activity.submitting = true

                    var amountValue: String = (activity.binding.labelFive as EditText).text.toString()
                    var value = 0.0

                    try {
                        // Parses with pt-BR conventions, '.' for thousands and ',' for decimals,
                        // so a formatted amount such as 1.234,56 reais gives 1234.56; text the
                        // parser rejects leaves value at 0.0 rather than aborting the save.
                        value = NumberFormat
                            .getCurrencyInstance(Locale("pt", "BR"))
                            .parse(amountValue)
                            .toDouble()
                    } catch (e: Exception) {
                        value = 0.0
                    }

                    var nowDate: String = SimpleDateFormat("yyyy-MM-dd")
                        .format(Date())
                        .toString()
                    var dateText: String = (activity.binding.headerView as TextView)
                        .text.toString()

                    val f: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val f2: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // The picker's text in dd/MM/yyyy is rewritten as yyyy-MM-dd, the same pattern
                    // as nowDate; text that fails to parse is caught, and the request is still
                    // built and sent.
                    var dueDate = try {
                        val date: Date = f.parse(dateText)
                        f2.format(date).toString()
                    } catch (e: Exception) {
                        ""
                    }
                    var description: String = (activity.binding!!.secondaryButton as EditText)
                        .text
                        .toString()
                    var model = GravaDadosBoletoRequestModel(
                        "00000000-0000-0000-0000-000000000000",
                        nowDate,
                        dueDate,
                        description,
                        value
                    )

                    ApiConfig.current.run {
                        var api = ApiClient(accountUrl, accept)
                        val onSuccess = activity.SuccessCallback()
                        val onFailure = activity.FailureCallback()
                        // Reuse the cached service or create it from the shared Retrofit instance
                        val contract: GeracaoCobrancaContract =
                            if (api.serviceCache.containsKey(GeracaoCobrancaContract::class.java)) {
                                api.serviceCache[GeracaoCobrancaContract::class.java] as GeracaoCobrancaContract
                            } else {
                                // A missing Retrofit instance is created once and stored back on
                                // api, so later services built through it share it; the service is
                                // cached only after create succeeds.
                                val retrofit = api.retrofit ?: api.createRetrofit()
                                api.retrofit = retrofit
                                val service = retrofit.create(GeracaoCobrancaContract::class.java)
                                    ?: throw NullResponseException(0)
                                api.serviceCache[GeracaoCobrancaContract::class.java] = service
                                service
                            }
                        val sessionId = ApiClient.sessionId
                        val accountId = ApiClient.accountData?.id
                        val clientId = ApiConfig.current.applicationClientId
                        // accountId!! throws when no account data is loaded, before enqueue, so
                        // nothing is sent in that case.
                        contract.postGravaDadosBoleto(
                            clientId,
                            sessionId,
                            accountId!!,
                            model
                        ).enqueue(ExceptionForwardingCallback(onSuccess, onFailure, activity))
                    }
                }
            }

        }
    }

}
