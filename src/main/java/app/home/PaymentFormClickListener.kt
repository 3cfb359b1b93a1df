/*
 * Handles two unrelated forms chosen by printLines, reusing its constructor fields under different
 * types. Mode 0 treats them as a payment adapter, two date formats and a reference Date. It opens
 * a date picker bounded by today and the bill's expiration_date, and PaymentDateSetListener
 * applies the choice. Any other mode treats them as a recharge adapter and four EditTexts, and
 * copies the phone fields into adapter.model. It then validates the form and, when it is complete
 * and the phones match, starts the recharge request, whose reply goes to RecargaSubmitHandler.
 */
package app.home

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiClient
import api.TextResultCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.selvira.RechargePagerAdapter
import app.selvira.RecargaSubmitHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.RecargaContract
import androidx.viewpager.widget.PagerAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PaymentFormClickListener(
    val view: PagerAdapter,
    val greaterComponent: Any,
    val infoTextView: Any,
    val infoLayout: Any,
    val dueDateTextView: TextView?,
    val dialogContentView: ViewGroup,
    val printLines: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (printLines) {
            0 -> {
                // These casts require the caller to pass matching types for this mode; a mismatch
                // throws ClassCastException on the first click.
                val adapter = this.view as PagamentosAdapter
                val monthFormatter = this.greaterComponent as SimpleDateFormat
                val calendarInstance = this.infoTextView as SimpleDateFormat
                val dayOfWeekFormatter = this.infoLayout as Date
                val monthTextView = this.dueDateTextView
                val datePicker = Calendar.getInstance()

                // Strings shorter than 11 characters are parsed with monthFormatter and longer
                // ones with calendarInstance, so the picker opens on the stored pay_day.
                if (adapter.boleto != null && adapter.boleto?.pay_day.toString().length < 11) {
                    datePicker.time = monthFormatter.parse(adapter.boleto?.pay_day)
                } else {
                    datePicker.time = calendarInstance.parse(adapter.boleto?.pay_day)
                }

                // The listener receives calendarInstance as its monthFormatter and monthFormatter
                // as its calendarInstance. It therefore writes pay_day in the format used here for
                // longer strings.
                val dueDate = DatePickerDialog(
                    adapter.activity,
                    R.style.DialogTheme,
                    PaymentDateSetListener(
                        datePicker,
                        calendarInstance,
                        dayOfWeekFormatter,
                        adapter,
                        monthTextView,
                        this.dialogContentView,
                        monthFormatter
                    ),
                    datePicker[Calendar.YEAR],
                    datePicker[Calendar.MONTH],
                    datePicker[Calendar.DAY_OF_MONTH]
                )

                // The same Calendar was handed to the listener. The dialog has already copied
                // year, month and day, so resetting to now keeps the initial selection, but the
                // listener later starts from the current clock time.
                datePicker.time = Date()
                dueDate.datePicker.minDate = datePicker.timeInMillis

                val maxDateCalendar: Calendar = Calendar.getInstance()
                maxDateCalendar.time = monthFormatter.parse(adapter.boleto?.expiration_date)
                // The upper bound is set only when expiration_date is not before now; an already
                // expired date leaves the picker without a maximum.
                if (maxDateCalendar.compareTo(datePicker) >= 0) {
                    dueDate.datePicker.maxDate = maxDateCalendar.timeInMillis
                }

                // Overdue bills never open the picker.
                if (!adapter.isOverdue) {
                    dueDate.show()
                }
            }
            else -> {
                val adapter = this.view as RechargePagerAdapter
                val dddEditText: EditText = this.greaterComponent as EditText
                val prefixEditText: EditText = this.infoTextView as EditText
                val serialEditText: EditText = this.infoLayout as EditText
                val lastDigitsView: EditText = this.dueDateTextView as EditText

                if (!ApiClient.isLoggedIn) {
                    adapter.model.ddd = dddEditText.text.toString()
                    // The four fields are the number and its confirmation (DDD and phone each).
                    // Hyphens from masked input are stripped from both phones.
                    adapter.model.phone = prefixEditText.text.toString().replace("-", "")
                    adapter.model.confirmDdd = serialEditText.text.toString()
                    adapter.model.confirmPhone = lastDigitsView.text.toString().replace("-", "")

                    val valueLayout: View = this.dialogContentView.findViewById<ConstraintLayout>(R.id.clValor)
                    // The form is complete only when all of these hold: the four phone fields are
                    // filled, valor is neither null nor 0.0, and an operator other than the
                    // placeholder is picked, in any letter case. The clValor block must also not
                    // be GONE. For example, valor 0.0 shows the toast below.
                    val complete: Boolean =
                        !adapter.model.ddd.isNullOrEmpty()
                                && !adapter.model.phone.isNullOrEmpty()
                                && !adapter.model.confirmDdd.isNullOrEmpty()
                                && !adapter.model.confirmPhone.isNullOrEmpty()
                                && (adapter.model.valor != null && adapter.model.valor != 0.0)
                                && adapter.model.operadora!!.lowercase() !=
                                "selecione a operadora"
                                && !(valueLayout.visibility == View.GONE)

                    if (complete) {
                        // When the phones differ, nothing more happens in this method.
                        if (adapter.phonesMatch()) {
                            // Loading starts before the request is queued; the callback handed to
                            // enqueue receives the reply.
                            adapter.setLoading(true)
                            val config = ApiConfig.instance
                            val apiClient = ApiClient(config.accountUrl, config.accept)
                            // Reuse the cached service, or create it with the client's Retrofit and cache it
                            val serviceCache = apiClient.serviceCache
                            val contract: RecargaContract
                            if (serviceCache.containsKey(RecargaContract::class.java)) {
                                contract = serviceCache[RecargaContract::class.java] as RecargaContract
                            } else {
                                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                                // Storing the built Retrofit on the client lets later lookups on
                                // the same client reuse it instead of building another.
                                apiClient.retrofit = retrofit
                                val created = retrofit.create(RecargaContract::class.java)
                                    ?: throw NullResponseException(0)
                                serviceCache[RecargaContract::class.java] = created
                                contract = created
                            }
                            contract
                                .iniciaRecarga(
                                    ApiConfig.instance.applicationClientId,
                                    ApiClient.sessionId,
                                    ApiClient.accountData?.id.toString()
                                )
                                .enqueue(
                                    TextResultCallback(
                                        RecargaSubmitHandler(adapter),
                                        adapter.activity
                                    )
                                )
                        }
                    } else {
                        Toast.makeText(
                            adapter.activity,
                            "Favor preencher todos os campos para poder avançar.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
