/*
 * Routes taps on the recharge data screen by the actionId fixed when each listener is built. 0
 * hands a FinishAction to a constraint animation. 1 either fetches the balance or clears the shown
 * value. 2 opens a date picker limited to the next 60 days. 3 and the default branch start chooser
 * screens for a result. 4 asks the API for the selected operator's values, and 5 copies the phone
 * and date into the model and opens the confirmation screen. Every branch reads or writes the
 * shared RecargaDadosActivity: its binding, operadoras, selectedIndex, selectedDate and model.
 */
package app.recarga.listeners

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import api.AccountApiClient
import api.ApiClient
import api.RecargaValorCallback
import api.client.ApiConfig
import api.client.TransitionUtils
import app.billing.click.DateSetHandler
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.RecargaContract
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity
import br.com.altelio.contadigital.ui.recarga.RecargaConferenciaActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity.BalanceErrorAction
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity.BalanceShowAction
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity.FinishAction
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity.OperadoraSelectAction
import br.com.altelio.contadigital.ui.recarga.RecargaEscolhaActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RecargaDadosClickListener(
    val activity: RecargaDadosActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any actionId outside 0 to 5, negative ones included, falls to the else branch and opens
        // the favourites list.
        when (actionId) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.constraintLayout.id,
                activity.binding.scrollView.id,
                FinishAction(activity),
                false
            )
            1 -> {
                if (activity.binding.valueInput.text == "") {
                    // The spinner is shown before the request, and BalanceShowAction or
                    // BalanceErrorAction receives the outcome.
                    activity.binding.progressBar.visibility = View.VISIBLE
                    AccountApiClient(activity).fetchAccountBalance(
                        BalanceShowAction(activity),
                        BalanceErrorAction(activity)
                    )
                    return
                } else {
                    // A filled field is emptied and the eye icon restored, so the value is no
                    // longer on screen.
                    activity.binding.valueInput.setText("")
                    activity.binding.eyeButton.setImageResource(R.mipmap.ic_eye)
                }
            }
            2 -> {
                val calendar = Calendar.getInstance()
                calendar.time = activity.selectedDate
                // The dialog opens on selectedDate's year, month and day, which are read here
                // before the same calendar is moved below.
                val datePicker = DatePickerDialog(
                    activity, R.style.DialogTheme, DateSetHandler(
                        calendar,
                        activity,
                        2
                    ),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                // The calendar is then reused for the bounds: the earliest pick is now and the
                // latest is now plus 60 days, so 61 calendar days can be chosen.
                calendar.time = Date()
                datePicker.datePicker.minDate = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_YEAR, 60)
                datePicker.datePicker.maxDate = calendar.timeInMillis
                datePicker.show()
                return
            }
            3 -> {
                // Nothing happens until operadoras is loaded. The names keep list order, so an
                // index returned under request code 1 points at the same entry in operadoras.
                activity.operadoras?.let { operadoras ->
                    activity.startActivityForResult(Intent(activity, RecargaEscolhaActivity::class.java).apply {
                        val names = operadoras.map { it.name }.toTypedArray()
                        putExtra("title", activity.getString(R.string.recarga_selecao_title_2))
                        putExtra("array", names)
                    }, 1)
                }
            }
            4 -> {
                val config = ApiConfig.current
                val apiClient = ApiClient(config.endpoint, config.settings)
                // Reuse the cached service, or create it on the client's Retrofit instance
                val services = apiClient.services
                val recargaContract: RecargaContract
                if (services.containsKey(RecargaContract::class.java)) {
                    recargaContract = services[RecargaContract::class.java] as RecargaContract
                } else {
                    // Without a Retrofit instance, one is built and kept on the client for later
                    // services. A null service becomes NullResponseException, and a created
                    // service is cached in services.
                    val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                    apiClient.retrofit = retrofit
                    recargaContract = retrofit.create(RecargaContract::class.java)
                        ?: throw NullResponseException(0)
                    services[RecargaContract::class.java] = recargaContract
                }
                // The call sends the client id, the session id, the account id as text and the
                // name at selectedIndex. The !! operators throw if operadoras or that name is
                // null, and the reply reaches OperadoraSelectAction through RecargaValorCallback.
                recargaContract.getValoresOperadora(
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id.toString(),
                    activity.operadoras!!.get(activity.selectedIndex).name!!
                ).enqueue(
                    RecargaValorCallback(
                        OperadoraSelectAction(activity),
                        activity
                    )
                )
            }
            5 -> {
                // For a masked text like (11) 91234-5678, indices 1 to 2 give 11 and indices 5 to
                // 14 give 91234-5678, stored as 912345678. A text shorter than 15 characters makes
                // substring throw.
                activity.model.ddd = activity.binding.phoneInput.text.toString().substring(1, 3)
                activity.model.phone = activity.binding.phoneInput.text.toString()
                    .substring(5, 15).replace("-", "")
                // The confirmation fields copy the values just set, so both pairs match when the
                // next screen opens.
                activity.model.confirmPhone = activity.model.phone
                activity.model.confirmDdd = activity.model.ddd
                activity.model.scheduledDate =
                    SimpleDateFormat("yyyy-MM-dd").format(activity.selectedDate).toString()

                // The model is passed as a JSON string under modelo, so the confirmation screen
                // gets a serialized copy, not the same object.
                activity.startActivity(Intent(activity, RecargaConferenciaActivity::class.java).apply {
                    putExtra("modelo", Gson().toJson(activity.model))
                })
            }
            else -> {
                // Request code 3 tells the favourites result apart from the operator choice
                // started with code 1.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        ListaFavoritosActivity::class.java
                    ),
                    3
                )
            }
        }
    }

}
