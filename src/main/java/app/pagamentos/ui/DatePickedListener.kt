/*
 * Acts on a picked date in one of three ways chosen by mode. It stores the date on a payment or
 * transfer and updates a label, or in mode 1 also sends a consult request with it. Both public
 * constructors fill the same untyped private fields. The first carries a reference Date, the
 * owning activity and a display format, while the second fixes mode 1 and passes the Pix screen, a
 * FormatUtils and a Ref holding the format. onDateSet casts those fields back per mode, so each
 * branch works only with the constructor that supplies its types. Every branch first writes the
 * picked day into the shared Calendar.
 */
package app.pagamentos.ui

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import api.ApiClient
import api.TalriZaCodeCallback
import api.client.ApiConfig
import api.client.FormatUtils
import app.pinentry.BaseActivity
import app.binding.ContentPagamentosPasso2Binding
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.request.PixConsultQrCodeRequestModel
import br.com.altelio.contadigital.service.PixQrcodeManagerContract
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaDataActivity
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Fields are typed Any because their contents differ by mode, and context and owner swap roles
 * between the two public constructors.
 */
internal class DatePickedListener private constructor(private val mode: Int, private val calendar: Calendar, private val formatter: SimpleDateFormat, private val formatPtbr: Serializable, private val context: Any, private val owner: Any) :
    DatePickerDialog.OnDateSetListener {

    /**
     * owner must be a PagamentosPasso2Activity for mode 0 or a TransferenciaDataActivity
     * otherwise. mode must not be 1, because mode 1 casts context and formatPtbr to types this
     * constructor never passes.
     */
    constructor(
        calendar: Calendar,
        formatter: SimpleDateFormat,
        date: Date,
        owner: BaseActivity,
        formatPtbr: SimpleDateFormat,
        mode: Int
    ) : this(mode, calendar, formatter, formatPtbr, date, owner)

    /**
     * The format sits in a Ref, so onDateSet uses whatever format the Ref holds when the date is
     * set, not when the listener was built.
     */
    constructor(
        calendar: Calendar,
        formatPtbr: Ref.ObjectRef<SimpleDateFormat>,
        context: PixPagarParaQuemActivity,
        owner: FormatUtils,
        formatter: SimpleDateFormat
    ) : this(1, calendar, formatter, formatPtbr, context, owner)

    public override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (mode) {

            0 -> {
                val date = context as Date
                val activity = owner as PagamentosPasso2Activity
                val format = formatPtbr as SimpleDateFormat
                // Indices 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The DatePicker
                // month is zero-based, like Calendar's.
                calendar[1] = year
                calendar[2] = month
                calendar[5] = dayOfMonth
                // When the picked day formats differently from the reference Date, the time
                // becomes HOUR_OF_DAY 7, minute 0, second 0. For example, a calendar at 14:35:10
                // moved to another day becomes 07:00:00, while matching text keeps 14:35:10.
                if (formatter.format(date) != formatter.format(calendar.getTime())) {
                    calendar[11] = 7
                    calendar[12] = 0
                    calendar[13] = 0
                }
                activity.mBoleto.pay_day = formatter.format(calendar.getTime())
                // The label compares under the display format instead, so "Hoje" shows only when
                // the picked day matches the reference Date there. That branch calls
                // checkPaymentDeadline, while the scheduled branch hides scheduleWarning.
                if (format.format(date) == format.format(calendar.getTime())) {
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).dateLabel.text =
                        "Hoje (" + format.format(
                        calendar.getTime()
                    ) + ")"
                    activity.checkPaymentDeadline()
                } else {
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).dateLabel.text =
                        "Agendado (" + format.format(
                        calendar.getTime()
                    ) + ")"
                    (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).scheduleWarning.visibility =
                        View.GONE
                }
            }

            1 -> {
                val formatoRef = formatPtbr as Ref.ObjectRef<*>
                val activity = context as PixPagarParaQuemActivity
                val formatUtils = owner as FormatUtils
                calendar.set(1, year)
                calendar.set(2, month)
                calendar.set(5, dayOfMonth)
                // Here the reference is the current moment from Date(), not a stored Date.
                if ((formatoRef.element as SimpleDateFormat).format(
                        Date()
                    ) != (formatoRef.element as SimpleDateFormat).format(calendar.time)
                ) {
                    calendar.set(11, 7)
                    calendar.set(12, 0)
                    calendar.set(13, 0)
                }
                activity.mPagamento.paymentDate =
                    FormatUtils.formatDate("yyyy-MM-dd", calendar.time)
                // barCode must be set, or !! throws before any request is built.
                val str = activity.mConsulta.barCode!!
                val time = calendar.time
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                var dateText: String
                // A formatting failure leaves the request date empty rather than aborting the
                // consult.
                try {
                    dateText = simpleDateFormat.format(time)
                } catch (e: Exception) {
                    dateText = ""
                }
                val pixConsultQrCodeRequestModel = PixConsultQrCodeRequestModel(str, dateText)
                // Reuses the cached service instance or creates it through Retrofit
                val config = ApiConfig.current
                val apiClient = ApiClient(config.pixQrcodeManagerUrl, config.accept)
                val services = apiClient.services
                val service: Any
                // The services map is keyed by contract class. On a miss, Retrofit is built only
                // if apiClient has none, and a null from create raises NullResponseException(0).
                if (services.containsKey(PixQrcodeManagerContract::class.java)) {
                    service = services[PixQrcodeManagerContract::class.java] as PixQrcodeManagerContract
                } else {
                    val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                    apiClient.retrofit = retrofit
                    service = retrofit.create(PixQrcodeManagerContract::class.java)
                        ?: throw NullResponseException(0)
                    services[PixQrcodeManagerContract::class.java] = service
                }
                val contract = service as PixQrcodeManagerContract
                val callObject =
                    PixPagarParaQuemActivity.ConsultaUpdater(
                        activity,
                        formatUtils,
                        formatter,
                        calendar
                    )
                val apiKey = ApiConfig.current.apiKey
                val sessionId = ApiClient.sessionId
                // accountId is null when dadosConta is null, and both it and accessToken throw
                // through !! if missing, so the request is sent only when both exist.
                val accountId = ApiClient.dadosConta?.accountId
                val accessToken = ApiClient.accessToken!!
                // enqueue sends the request asynchronously. Its result reaches TalriZaCodeCallback
                // together with a ConsultaUpdater that is handed this formatter and Calendar.
                contract.consultQrCode(
                    apiKey,
                    accessToken,
                    apiKey,
                    sessionId,
                    accountId!!,
                    pixConsultQrCodeRequestModel
                )
                    .enqueue(TalriZaCodeCallback(activity, PixPagarParaQuemActivity.NoOpAction, callObject))
            }

            else -> {
                val date = context as Date
                val activity = owner as TransferenciaDataActivity
                val format = formatPtbr as SimpleDateFormat
                calendar[1] = year
                calendar[2] = month
                calendar[5] = dayOfMonth
                if (formatter.format(date) != formatter.format(calendar.getTime())) {
                    calendar[11] = 7
                    calendar[12] = 0
                    calendar[13] = 0
                }
                // If transferencia is null the date is not stored, but the title label is still
                // updated.
                activity.transferencia?.transferDate = formatter.format(calendar.getTime())
                activity.binding.titleText.text =
                    if (format.format(date) == format.format(calendar.getTime())) "Hoje (" + format.format(
                        calendar.getTime()
                    ) + ")" else "Agendado (" + format.format(
                        calendar.getTime()
                    ) + ")"
            }
        }
    }

}
