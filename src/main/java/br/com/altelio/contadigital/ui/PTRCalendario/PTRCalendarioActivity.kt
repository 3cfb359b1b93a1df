/*
 * Shows a calendar of the account's payments and transfers: it derives a date range, fetches both
 * lists from the account API, marks the days that have movements and lists the movements of the
 * selected day. fetchRangeFor turns a calendar day into start and end strings, and fetchMovements
 * sends one or two asynchronous requests depending on filtro. Each response converts its models to
 * AgendaItem rows in pagamentoItems or transferenciaItems. The responses coordinate through local
 * flags, so the merged list is shown once the other side is done or skipped by the filter. The
 * field today holds the selected day as yyyy-MM-dd and is read by the response filters and the
 * date view's click handler, so onCreate sets it before the first fetch.
 */
package br.com.altelio.contadigital.ui.PTRCalendario

import android.content.res.Resources
import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.agenda.AgendaAdapter
import app.binding.CalendarScreenBinding
import app.binding.HeaderBinding
import app.binding.HeaderItemsBinding
import app.errors.NullResponseException
import app.pinentry.BaseActivity2

import api.ApiClient
import api.PaymentListCallback
import api.TransferenciaListCallback
import api.client.ApiConfig
import api.client.CalendarDayDecorator

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PagamentoResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import br.com.altelio.contadigital.service.PagamentoBoletoContract
import br.com.altelio.contadigital.service.TransferenciaContract

import calendar.AgendaItem
import calendar.calendarMode
import android.content.Intent
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PTRCalendarioActivity : BaseActivity2() {

    /**
     * Assigned in onCreate before setContentView; the view getters below cast its fields, so they
     * can only be used after that.
     */
    lateinit var binding: CalendarScreenBinding

    // The views of this screen's binding variant (5) under their own types.
    private val calendario get() = binding.scrollView as MaterialCalendarView
    private val lista get() = binding.recyclerView as RecyclerView
    private val rodape get() = binding.footerView as TextView

    /**
     * Selected day as yyyy-MM-dd. It starts empty until onCreate formats the current date, and the
     * date-changed listener then replaces it. Responses keep only items whose date begins with
     * this value followed by T00:00:00.
     */
    var today: String = ""
    /**
     * Rows built from the last non-empty payment response. They are cleared at the start of each
     * fetch and searched by openReceipt.
     */
    var pagamentoItems: ArrayList<AgendaItem> = ArrayList()
    /**
     * Rows built from the last non-empty transfer response; cleared at the start of each fetch.
     */
    var transferenciaItems: ArrayList<AgendaItem> = ArrayList()

    var filtro: FiltroEnum = FiltroEnum.TODOS

    enum class FiltroEnum(val code: Int) {
        TODOS(1),
        PAGAMENTO(2),
        TRANFERENCIA(3)
    }

    @SuppressLint("WrongConstant")
    fun fetchMovements(startDate: String, endDate: String) {
        pagamentoItems.clear()
        transferenciaItems.clear()

        // Each flag becomes 1 when its side is done. A side excluded by the filter starts at 1, so
        // the other response shows the list on its own. The callbacks capture these locals, so an
        // update made in one callback is seen by the other.
        var passouPorPagamento = 0
        var passouPorTranferencia = 0
        if (filtro.code == FiltroEnum.PAGAMENTO.code) {
            passouPorTranferencia = 1
        }
        if (filtro.code == FiltroEnum.TRANFERENCIA.code) {
            passouPorPagamento = 1
        }
        if (filtro.code == FiltroEnum.TODOS.code) {
            passouPorPagamento = 0
            passouPorTranferencia = 0
        }


        if (filtro.code != FiltroEnum.TRANFERENCIA.code) {

            //--> Pagamentos
            val apiClient = ApiClient(ApiConfig.environment.accountUrl, ApiConfig.environment.accept)
            // Reuses the cached service or creates it through Retrofit
            val services = apiClient.services
            // The service is looked up in the client's services map by interface class. On a miss,
            // a Retrofit instance is built if the client has none, stored on the client, and the
            // created service is cached for the next call. A null from create raises
            // NullResponseException.
            val paymentContract: PagamentoBoletoContract
            if (services.containsKey(PagamentoBoletoContract::class.java)) {
                paymentContract = services[PagamentoBoletoContract::class.java] as PagamentoBoletoContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                paymentContract = retrofit.create(PagamentoBoletoContract::class.java)
                    ?: throw NullResponseException(0)
                services[PagamentoBoletoContract::class.java] = paymentContract
            }
            val sessionId = ApiClient.sessionIdentifier
            val account = ApiClient.fullAccountInfo?.accountId

            // account!! throws NullPointerException when no account info has been loaded, before
            // any request is sent.
            val call = paymentContract.getPagamentos(ApiConfig.environment.applicationClientId, sessionId, account!!,
                startDate, endDate)
            // The argument-less lambda only marks the payment side done; the second lambda
            // receives the response list.
            call.enqueue(PaymentListCallback(this, { passouPorPagamento = 1 },
                { responsePayment ->
                    var responsee = responsePayment
                    // fetchRangeFor always supplies a non-empty end date, so this branch runs for
                    // every fetch it starts. It marks the days with movements and narrows the list
                    // to the selected day.
                    if (!endDate.equals("")) {
                        val dateAll: ArrayList<CalendarDay> = arrayListOf()
                        val cal = Calendar.getInstance()
                        for (i in 0 until responsee!!.count()) {
                            // SimpleDateFormat.parse reads only the leading yyyy-MM-dd part, so a
                            // value ending in T00:00:00 parses and its time part is ignored. The
                            // day is then split into year, 0-based month and day for CalendarDay.
                            val myDate =
                                SimpleDateFormat("yyyy-MM-dd").parse(responsee[i].date)
                            cal.time = myDate as Date
                            val year = cal.get(Calendar.YEAR)
                            val month = cal.get(Calendar.MONTH)
                            val day = cal.get(Calendar.DATE)
                            dateAll.add(CalendarDay(year, month, day))
                        }
                        // Each response adds one decorator marking every day with a payment in the
                        // range. Decorators are added, not replaced, so each fetch stacks another
                        // on top of earlier ones.
                        val pagamentoCalendarDecorator = CalendarDayDecorator(
                            this@PTRCalendarioActivity,
                            dateAll,
                            2
                        )
                        calendario.apply { addDecorator(pagamentoCalendarDecorator) }
                        val todayitens: MutableList<PagamentoResponseModel> = ArrayList()
                        for (i in 0 until responsee.size) {
                            // Keeps only items dated at midnight of the selected day. Items on
                            // other days or at other times leave the list, though their days stay
                            // marked.
                            if (responsee[i].date.startsWith("$today" + "T00:00:00")) {
                                todayitens.add(responsee[i])
                            }
                        }
                        // Shows the footer prompt; showItems later hides it when the merged list
                        // has rows, or replaces its text when the list is empty.
                        rodape.visibility = View.VISIBLE
                        rodape.text =
                            getString(R.string.transf_seleciona_data)
                        responsee = todayitens
                    }

                    // Runs for every response, before the rows are built.
                    lista.layoutManager = LinearLayoutManager(
                        this@PTRCalendarioActivity,
                        LinearLayoutManager.VERTICAL, false
                    )
                    // On an empty list, pagamentoItems keeps the cleared state from the start of
                    // fetchMovements. Payment rows carry 1 as the first argument with the payment
                    // fields in the trailing positions, leaving the transfer positions empty or
                    // zero.
                    if (responsee!!.isNotEmpty()) {
                        val pagamentoItens: MutableList<AgendaItem> = ArrayList()
                        var i = 0
                        responsee.size
                        while (i < responsee.size) {
                            pagamentoItens.add(
                                AgendaItem(
                                    1,
                                    responsee[i].id,
                                    "",
                                    responsee[i].date,
                                    0,
                                    0.0,
                                    0,
                                    "",
                                    "",
                                    "", "", "", "", 0, false, "",
                                    "",
                                    responsee[i].canCancel,
                                    responsee[i].date,
                                    responsee[i].beneficiary,
                                    responsee[i].value,
                                    responsee[i].observation,
                                    responsee[i].typeAccount,
                                    responsee[i].codePayment,
                                    responsee[i].paymentType,
                                    responsee[i].paymentState
                                )
                            )
                            i++
                        }
                        pagamentoItems = pagamentoItens as ArrayList<AgendaItem>
                    }

                    // Shows the merged rows only if the transfer side is already done or filtered
                    // out; otherwise the transfer response shows them. Both branches below call
                    // showItems the same way.
                    if (passouPorTranferencia == 1) {
                        val mergeds = (pagamentoItems + transferenciaItems) as ArrayList<AgendaItem>
                        if (endDate.equals("")) {
                            showItems(mergeds)
                        } else {
                            showItems(mergeds)
                        }
                    }
                    // Set after the check, so a transfer response arriving later sees the payment
                    // side as done.
                    passouPorPagamento = 1
                }
            ))
        }

        if (filtro.code != FiltroEnum.PAGAMENTO.code) {
            //--> Transferencia
            val apiClient = ApiClient(ApiConfig.environment.accountUrl, ApiConfig.environment.accept)
            // Reuses the cached service or creates it through Retrofit
            val services = apiClient.services
            val transferenciaContract: TransferenciaContract
            if (services.containsKey(TransferenciaContract::class.java)) {
                transferenciaContract = services[TransferenciaContract::class.java] as TransferenciaContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                transferenciaContract = retrofit.create(TransferenciaContract::class.java)
                    ?: throw NullResponseException(0)
                services[TransferenciaContract::class.java] = transferenciaContract
            }
            val clienteIdCorporativo = ApiConfig.environment.applicationClientId
            val invocacao = ApiClient.sessionIdentifier
            val account = ApiClient.fullAccountInfo?.accountId

            val pagamentos = transferenciaContract.getTransferencias(
                clienteIdCorporativo,
                invocacao, account.toString(), startDate, endDate
            )

            // The first lambda handles the result list, the second only marks the transfer side
            // done, and the activity is passed last.
            pagamentos.enqueue(TransferenciaListCallback(
                { result ->
                    var responsee = result
                    // Same flow as the payment branch: mark the days, then keep only items whose
                    // transferDate begins with today followed by T00:00:00.
                    if (!endDate.equals("")) {
                        val dateAll: ArrayList<CalendarDay> = arrayListOf()
                        val cal = Calendar.getInstance()
                        for (i in 0 until responsee.count()) {
                            val myDate =
                                SimpleDateFormat("yyyy-MM-dd").parse(result[i].transferDate)
                            cal.time = myDate as Date
                            val year = cal.get(Calendar.YEAR)
                            val month = cal.get(Calendar.MONTH)
                            val day = cal.get(Calendar.DATE)
                            dateAll.add(CalendarDay(year, month, day))
                        }
                        val tranferenciaCalendarDecorator = CalendarDayDecorator(
                            this@PTRCalendarioActivity,
                            dateAll,
                            2
                        )
                        calendario.apply { addDecorator(tranferenciaCalendarDecorator) }
                        val todayitens: MutableList<TransferenciaResponseModel> = ArrayList()
                        for (i in 0 until responsee.size) {
                            if (responsee[i].transferDate.startsWith("$today" + "T00:00:00")) {
                                todayitens.add(responsee[i])
                            }
                        }
                        rodape.visibility = View.VISIBLE
                        rodape.text =
                            getString(R.string.transf_seleciona_data)
                        responsee = todayitens
                    }


                    lista.layoutManager = LinearLayoutManager(
                        this@PTRCalendarioActivity,
                        LinearLayoutManager.VERTICAL, false
                    )
                    // Transfer rows carry 2 as the first argument and fill the transfer positions,
                    // with the payment positions empty or zero.
                    if (responsee.isNotEmpty()) {
                        val pagamentoItens: MutableList<AgendaItem> = ArrayList()
                        var i = 0
                        responsee.size
                        while (i < responsee.size) {
                            pagamentoItens.add(
                                AgendaItem(
                                    2,
                                    responsee[i].id,
                                    responsee[i].nsu,
                                    responsee[i].transferDate,
                                    responsee[i].purposeCode,
                                    responsee[i].transferValue,
                                    responsee[i].favoredAccountType,
                                    responsee[i].favoredAccountNumber,
                                    responsee[i].favoredName,
                                    responsee[i].favoredDocument,
                                    responsee[i].favoredBankCode,
                                    responsee[i].favoredBankName,
                                    responsee[i].favoredAgencyNumber,
                                    responsee[i].typeTransfer,
                                    responsee[i].favorite,
                                    responsee[i].paymentState,
                                    responsee[i].observation,
                                    responsee[i].canCancel,
                                    "",
                                    "",
                                    "",
                                    "", 0, "", "", ""
                                )
                            )
                            i++
                        }
                        transferenciaItems = pagamentoItens as ArrayList<AgendaItem>
                    }
                    // Mirrors the payment side: it merges payment rows first, then transfers, but
                    // only when the payment side is done or filtered out.
                    if (passouPorPagamento == 1) {
                        val listMerged = (pagamentoItems + transferenciaItems) as ArrayList<AgendaItem>
                        if (endDate.equals("")) {
                            showItems(listMerged)
                        } else {
                            showItems(listMerged)
                        }
                    }
                    passouPorTranferencia = 1
                },
                {
                    // Marks the transfer side done without touching the list, so a later payment
                    // response still shows its rows.
                    passouPorTranferencia = 1
                }, this@PTRCalendarioActivity

            ))
        }
    }


    /**
     * Derives a yyyy-MM-dd start and end from the given day and the calendar's mode, then fetches
     * that range. In month mode the range is the whole month of day: for a 30-day month, day 1 to
     * day 30. In week mode it starts at day and ends as many days later as today's day of the
     * month, so if today is the 12th, the end is 12 days after day.
     */
    fun fetchRangeFor(day: CalendarDay): Unit {
        val dateFormat            =  SimpleDateFormat("yyyy-MM-dd")
        val hoje: Date            =  Date()
        // Today's day of the month as a number, used as the week-mode span.
        val atual: String         =  SimpleDateFormat("dd").format(hoje)
        val to_int: Int           =  Integer.parseInt(atual)

        val cal = Calendar.getInstance()
        val firstDateEnd: MutableList<String> = ArrayList()
        val firstDateStart: MutableList<String> = ArrayList()
        if (calendario.calendarMode == CalendarMode.WEEKS) {
            // Calendar.set(year, month, date) takes the same 0-based month that CalendarDay holds.
            cal[day.year, day.month] = day.day
            firstDateStart += dateFormat.format(cal.time)
            cal.add(Calendar.DATE, to_int)
            firstDateEnd += dateFormat.format(cal.time)
        } else {
            cal[day.year, day.month] = 1
            firstDateStart += dateFormat.format(cal.time)
            // getActualMaximum is read after setting day 1 of the month, so it yields that month's
            // length (28 to 31), which becomes the end day.
            cal[day.year, day.month] = cal.getActualMaximum(Calendar.DATE)
            firstDateEnd += dateFormat.format(cal.time)
        }

        // Each list holds exactly one string here, so index 0 is the start and the end.
        fetchMovements(firstDateStart[0], firstDateEnd[0])
    }

    /**
     * Opens the receipt of the listed payment (by its code) or transfer (by its id), where it can be
     * shared.
     */
    fun openReceipt(codigo: String) {
        // Searches only payment rows; any code with no matching payment row is treated as a
        // transfer.
        val pagamento = pagamentoItems.firstOrNull { it.nsu() == codigo }
        val tela = when {
            pagamento == null -> TransferenciaComprovanteActivity::class.java
            // Rows whose type() is REC open the recharge receipt; other payment rows open the
            // payment receipt.
            pagamento.type() == "REC" -> RecargaComprovanteActivity::class.java
            else -> PagamentoComprovanteActivity::class.java
        }
        // The code goes under the "nsu" extra whichever receipt screen opens.
        startActivity(Intent(this, tela).putExtra("nsu", codigo))
    }

    /**
     * Sets a new adapter on each non-empty call. On empty input the list is hidden and the footer
     * shows the nothing-found message.
     */
    fun showItems(itens: ArrayList<AgendaItem>) {
        if (!itens.isEmpty()) {
            lista.adapter = AgendaAdapter(this,itens)
            lista.visibility = View.VISIBLE
            rodape.visibility = View.GONE
        } else {
            rodape.visibility = View.VISIBLE
            rodape.text =
                getString(R.string.transf_nenhum_item_encontrado)
            lista.visibility = View.GONE
        }
    }

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar() = false

    /**
     * Binds the layout, reads the optional filter and wires the header and calendar listeners,
     * then sets today and loads the current month. today must be set before fetchRangeFor runs,
     * since the response handlers filter on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_ptr_calendario, null, false)
        // Binds the layout, remembering the first required view that is missing
        var missingId = R.id.calendarView2
        var inflated: CalendarScreenBinding? = null
        val calendarView = ViewBindings.findChildViewById<View>(view, R.id.calendarView2) as MaterialCalendarView?
        if (calendarView != null) {
            missingId = R.id.clCalendario
            val clCalendario = ViewBindings.findChildViewById<View>(view, R.id.clCalendario) as ConstraintLayout?
            if (clCalendario != null) {
                val rootLayout = view as ConstraintLayout
                missingId = R.id.ivQuadroModo
                val ivQuadroModo = ViewBindings.findChildViewById<View>(view, R.id.ivQuadroModo) as ImageView?
                if (ivQuadroModo != null) {
                    missingId = R.id.layCabecalho
                    val layCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho)
                    if (layCabecalho != null) {
                        val cabecalho = HeaderBinding.bind(layCabecalho)
                        missingId = R.id.layItensCabecalho
                        val layItensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho)
                        if (layItensCabecalho != null) {
                            val itensCabecalho = HeaderItemsBinding.bind(layItensCabecalho)
                            missingId = R.id.rvLista
                            val rvLista = ViewBindings.findChildViewById<View>(view, R.id.rvLista) as RecyclerView?
                            if (rvLista != null) {
                                missingId = R.id.textView182
                                val textView182 = ViewBindings.findChildViewById<View>(view, R.id.textView182) as TextView?
                                if (textView182 != null) {
                                    // The root ConstraintLayout fills two constructor positions.
                                    inflated = CalendarScreenBinding(rootLayout, calendarView, clCalendario,
                                        rootLayout, ivQuadroModo, cabecalho, itensCabecalho, rvLista, textView182)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException naming the missing view when any lookup returned null.
        this.binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)

        try {
            if (intent.extras?.get("filtro") != null) {
                filtro = intent.extras?.get("filtro") as FiltroEnum
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        headerBinding().titleView.text =
            this.getString(R.string.calendario_titulo)
        (headerBinding().imageView .setOnClickListener {
            onBackPressed()

        })

        // Child 1 of the calendar gets a 90-pixel top margin, and the params are reassigned so the
        // view lays out again with it.
        var mCalendar: MaterialCalendarView = findViewById(R.id.calendarView2)
        var child = mCalendar.getChildAt(1)
        (child.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 90, 0, 0)
        child.layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams


        var mDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        val hoje: Date = Date()
        // today starts as the current date in yyyy-MM-dd.
        today = mDateFormat.format(hoje)

        calendario.apply {
            setDateSelected(CalendarDay.from(cal), true)
        }
        // 30 dp converted to pixels with the system display density.
        calendario.setTileHeight((30 * Resources.getSystem().displayMetrics.density).toInt())

        // Each month swipe refetches that month's range; decorators from earlier fetches remain.
        calendario.setOnMonthChangedListener { widget, date -> fetchRangeFor(date) }

        // Selecting a day only updates today; nothing is refetched until the date view is clicked
        // or the month changes.
        calendario.setOnDateChangedListener { widget, date, selected ->
            today = mDateFormat.format(date.date)
        }


        (binding.dataView as View).setOnClickListener {

            // Drops dashes and spaces from today to parse it as yyyyMMdd, then uses its year and
            // month.
            val todayDate = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            var dateFormart = today.replace("-", "")
            var d = dateFormart.replace(" ", "")
            val strDate = sdf.parse(d)
            todayDate.time = strDate

            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            try {
                val  dateAll : ArrayList<CalendarDay> = arrayListOf()

                val myDate = SimpleDateFormat("yyyy-MM-dd").parse(currentDate)
                val calTransferencia = Calendar.getInstance()
                calTransferencia.time = myDate as Date
                val year = calTransferencia.get(Calendar.YEAR)
                val month = calTransferencia.get(Calendar.MONTH)
                val day = calTransferencia.get(Calendar.DATE)
                dateAll.add(CalendarDay(year,month,day))
                // Marks the current date with a decorator, passing 7 where the movement decorators
                // pass 2. Any parse failure silently skips the marking.
                val eventDecorator = CalendarDayDecorator(this, dateAll, 7)
                calendario.apply { addDecorator(eventDecorator) }


            } catch (e: Exception) {
            }
            // Refetches the month containing the selected day, starting from day 1, so the list is
            // narrowed to the selected day again.
            var dateNow = CalendarDay(todayDate.get(Calendar.YEAR),todayDate.get(Calendar.MONTH),1)
            fetchRangeFor(dateNow)

        }


        // Same steps as the click handler, run once at start: today is parsed, the current date is
        // marked and the current month is fetched.
        val todayDate = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        todayDate.time = sdf.parse(today.replace("-", "").replace(" ", ""))

        val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        try {
            val dateAll: ArrayList<CalendarDay> = arrayListOf()

            val myDate = SimpleDateFormat("yyyy-MM-dd").parse(currentDate)
            val calToday = Calendar.getInstance()
            calToday.time = myDate as Date
            val year = calToday.get(Calendar.YEAR)
            val month = calToday.get(Calendar.MONTH)
            val day = calToday.get(Calendar.DATE)
            dateAll.add(CalendarDay(year, month, day))
            val eventDecorator = CalendarDayDecorator(this, dateAll, 7)
            calendario.apply { addDecorator(eventDecorator) }
        } catch (e: Exception) {
        }
        // Day 1 of the current month; in month mode fetchRangeFor covers the whole month.
        var dateNow = CalendarDay(todayDate.get(Calendar.YEAR),todayDate.get(Calendar.MONTH),1)
        fetchRangeFor(dateNow)

    }


}
