/*
 * Runs a four-page boleto payment flow in a ViewPager inside PagamentosActivity. Page 0 holds the
 * code entry field, page 1 shows bank, due date, description and amount, page 2 is a read-only
 * review, and page 3 is the transaction-password keypad that submits the payment. instantiateItem
 * inflates each page, tags its root with its position and wires its listeners. The page-change
 * listener fills pages 1 and 2 from the shared boleto each time one is selected. checkBoleto must
 * run once boleto is set, because it rewrites its dates, sets isOverdue and loads the time window
 * that page 1 reads; ApiClient.loggedIn, set through setLoadingState, stops goNext and goBack from
 * moving while it is true.
 */
package app.home

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.BoletoPaymentService
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import api.client.FormatUtils
import api.client.PasswordKeypadController
import api.client.PhoneMaskWatcher
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.PagamentoConferenciaBinding
import br.com.altelio.contadigital.databinding.PagamentoDadosBinding
import app.binding.PaymentIntroBinding
import app.binding.StepBinding
import br.com.altelio.contadigital.enums.TipoValorPagamentoEnum
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.pagamentos.PagamentosActivity
import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import ui.dialog.InfoDialog

/**
 * Pager adapter holding the payment state shared by all four pages; the same instance is passed
 * into every click and text listener it creates, so they read and change boleto and the flags
 * here.
 */
class PagamentosAdapter(val mContexto: PagamentosActivity) : PagerAdapter() {

    /** The host screen, as the page listeners name it. */
    val activity: PagamentosActivity get() = mContexto

    /**
     * Delegates to the companion version so listeners holding only the adapter can navigate.
     */
    fun goNext() = goNext(this)

    fun goBack() = goBack(this)

    /**
     * Looked up once in init from the activity layout, so the activity's content view must already
     * be set when the adapter is built.
     */
    val viewPager: SwipeLockableViewPager
    /**
     * True when the bar code starts with '8'; set by loadTimeWindow and read on pages 1 and 2 to
     * pick the 48-digit layout and hide the bank and due-date rows.
     */
    var isConvenio = false
    /**
     * The boleto being paid; pages 1 and 2 read it, and page 1 writes pay_day back in the
     * "yyyy-MM-dd HH:mm:ss" form that page 2 parses.
     */
    var boleto: BoletoModel? = null
    /**
     * When true, checkBoleto leaves pay_day and expiration_date as they are and does not advance,
     * and goBack treats page 1 as the first page.
     */
    var startsAtSecondPage = false
    /**
     * Set by checkBoleto when the due date falls before today; page 1 shows tvAvisoBoletoVencido
     * from it.
     */
    var isOverdue = false
    /**
     * Zero-padded "HH:mm:ss" bounds compared as plain strings on page 1; with both left at
     * "00:00:00" no time can fall inside, so the warning always shows.
     */
    var startTime = "00:00:00"
    var endTime = "00:00:00"

    init {
        viewPager = mContexto.findViewById(R.id.viewPager)
        mContexto.window.decorView.systemUiVisibility
        // ViewPager raises a limit below 1 to 1, so the page next to the current one is still
        // built ahead of time; this is why onPageSelected can find the selected page by its tag.
        viewPager.offscreenPageLimit = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Runs each time a page becomes current, so the page shows the boleto as it is at that
            // moment rather than when it was inflated.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    mContexto.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val relLayout =
                        viewPager.findViewWithTag<View>(viewPager.currentItem) as ViewGroup?
                    if (relLayout != null) {
                        val tvBancoDestinatario =
                            relLayout.findViewById<TextView>(R.id.tvBancoDestinatario)
                        tvBancoDestinatario?.text =
                            boleto?.recipient_bank + "-" + boleto?.recipient_name_bank
                        val tvDtVencimento = relLayout.findViewById<TextView>(R.id.tvDtVencimento)
                        tvDtVencimento?.text = boleto?.expiration_date

                        val relLayoutFooter = viewPager.findViewWithTag<View>(viewPager.currentItem)
                        val tvData = relLayoutFooter?.findViewById<TextView>(R.id.tvData)
                        val tvMensagemErro =
                            relLayoutFooter?.findViewById<TextView>(R.id.textView50)
                        val cal = Calendar.getInstance()
                        var dtReturn: Date

                        // A pay_day shorter than 11 characters is read as "dd/MM/yyyy" (the
                        // 10-character form checkBoleto writes); a longer one is read as
                        // "yyyy-MM-dd HH:mm:ss" (the form this listener writes back below). A null
                        // boleto reaches the second branch, and SimpleDateFormat.parse throws on
                        // the null text.
                        cal.time = if (boleto != null && boleto?.pay_day.toString().length < 11) {
                            val formatDate = SimpleDateFormat("dd/MM/yyyy")
                            formatDate.parse(boleto?.pay_day)
                        } else {
                            val formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            formatDate.parse(boleto?.pay_day)
                        }

                        val formatDate = SimpleDateFormat("dd/MM/yyyy")

                        // Dates are compared through their "dd/MM/yyyy" text, so only the calendar
                        // day counts and the time of day is ignored.
                        if (formatDate.format(cal.time) != formatDate.format(Date())) {
                            cal.time = cal.time
                            cal.set(Calendar.HOUR_OF_DAY, 7)
                            cal.set(Calendar.MINUTE, 0)
                            cal.set(Calendar.SECOND, 0)
                            dtReturn = cal.time
                            cal.time = dtReturn
                        }

                        // Today's date is replaced by the current clock so the window check below
                        // uses the time now.
                        if (formatDate.format(cal.time) == formatDate.format(Date())) {
                            cal.time = Date()
                            val currentTime =
                                SimpleDateFormat("HH:mm:ss").format(cal.time)
                            // String comparison works because every value is zero-padded
                            // "HH:mm:ss": with a window from "07:00:00" to "22:00:00", "21:59:59"
                            // is inside and hides the message, while "22:00:00" is outside and
                            // shows it. If loadTimeWindow stored "" for a bound that failed to
                            // parse, the upper test "< \"\"" is never true, so the message always
                            // shows.
                            if (currentTime >= startTime && currentTime < endTime) {
                                tvMensagemErro?.visibility = View.GONE
                            } else {
                                tvMensagemErro?.visibility = View.VISIBLE
                            }
                            tvData?.text = "Hoje (" + formatDate.format(cal.time) + ")"
                        } else if (tvData != null) {
                            // The weekday comes from the default locale; in Portuguese
                            // "segunda-feira" becomes "Segunda (dd/MM/yyyy)" once it is
                            // capitalised and "-feira" is removed.
                            val temp =
                                SimpleDateFormat("EEEE").format(cal.time)
                            tvData.text = temp.capitalize().replace(
                                "-feira",
                                ""
                            ) + " (" + formatDate.format(
                                cal.time
                            ) + ")"
                        }
                        // Fim de semana: avança para a segunda-feira
                        if (cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                            // A Sunday moves forward one day and a Saturday two, so both land on
                            // the following Monday; the message is forced visible in both cases.
                            tvMensagemErro?.visibility = View.VISIBLE
                            cal.add(Calendar.DATE, 1)
                        } else if (cal[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                            tvMensagemErro?.visibility = View.VISIBLE
                            cal.add(Calendar.DATE, 2)
                        }

                        // Time is reset to midnight before storing, so pay_day ends up as the
                        // Monday or chosen day at "00:00:00" in the long format, which page 2
                        // parses directly.
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.SECOND, 0)
                        val formatDate3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        boleto?.pay_day = formatDate3.format(cal.time)

                        val etDescricao = relLayout.findViewById<EditText>(R.id.etDescricao)
                        etDescricao?.setText(boleto?.payment_description)
                        val etValorPagar =
                            relLayout.findViewById<EditText>(R.id.etValorPagar)
                        // The pattern uses the default locale's separators; in Portuguese, 1234.5
                        // shows as "1.234,50".
                        val mFormat: Format = DecimalFormat("###,###,###,##0.00")
                        etValorPagar?.setText(mFormat.format(boleto?.final_value))

                        // The amount can be edited only for the QUALQUER and MINMAX value types;
                        // any other type, or a null boleto, locks the field.
                        etValorPagar?.isEnabled =
                            boleto != null && boleto?.payment_value_type == TipoValorPagamentoEnum.QUALQUER.value
                                    || boleto != null && (boleto?.payment_value_type == TipoValorPagamentoEnum.MINMAX.value)

                        val tvAvisoBoletoVencido = relLayout.findViewById<TextView>(R.id.tvAvisoBoletoVencido)
                        tvAvisoBoletoVencido?.visibility = if (isOverdue) View.VISIBLE else View.GONE

                        val tvCodigoBarras = relLayout.findViewById<TextView>(R.id.tvCodigoBarras)
                        if (isConvenio) {
                            relLayout.findViewById<TextView>(R.id.textView104)?.visibility =
                                View.GONE
                            relLayout.findViewById<TextView>(R.id.tvBancoDestinatario)?.visibility =
                                View.GONE
                            relLayout.findViewById<View>(R.id.divider24)?.visibility = View.GONE
                            tvDtVencimento?.visibility = View.GONE
                            relLayout.findViewById<TextView>(R.id.textView114)?.visibility =
                                View.GONE

                            // Convenio layout: four blocks of eleven digits, each followed by one
                            // digit, 48 digits in all, joined with spaces. Matcher.replaceAll
                            // returns the text unchanged when no 48-digit run is found.
                            val p = Pattern.compile("([0-9]{11})([0-9])([0-9]{11})([0-9])([0-9]{11})([0-9])([0-9]{11})([0-9])")
                            tvCodigoBarras?.text =
                                boleto?.bar_code?.let { p.matcher(it).replaceAll("$1 $2 $3 $4 $5 $6 $7 $8") }
                        } else {
                            relLayout.findViewById<TextView>(R.id.textView104)?.visibility =
                                View.VISIBLE
                            relLayout.findViewById<TextView>(R.id.tvBancoDestinatario)?.visibility =
                                View.VISIBLE
                            relLayout.findViewById<View>(R.id.divider24)?.visibility = View.VISIBLE
                            tvDtVencimento?.visibility = View.VISIBLE
                            relLayout.findViewById<TextView>(R.id.textView114)?.visibility =
                                View.VISIBLE

                            // Title layout for 47 digits split 5+5+5+6+5+6+1+14, shown as
                            // "AAAAA.BBBBB CCCCC.DDDDDD EEEEE.FFFFFF G HHHHHHHHHHHHHH"; text with
                            // no such run is shown unchanged.
                            val p = Pattern.compile("([0-9]{5})([0-9]{5})([0-9]{5})([0-9]{6})([0-9]{5})([0-9]{6})([0-9]{1})([0-9]{14})")
                            tvCodigoBarras?.text =
                                boleto?.bar_code?.let { p.matcher(it).replaceAll("$1.$2 $3.$4 $5.$6 $7 $8") }
                        }
                    }
                } else if (position == 2) {
                    val relLayoutFooter =
                        viewPager.findViewWithTag<ViewGroup>(viewPager.currentItem)
                    if (relLayoutFooter != null) {
                        val tvNumIdentificacao =
                            relLayoutFooter.findViewById<TextView>(R.id.tvNumIdentificacao)
                        if (isConvenio) {
                            relLayoutFooter.findViewById<TextView>(R.id.textView86)?.visibility =
                                View.GONE
                            relLayoutFooter.findViewById<TextView>(R.id.tvBancoDestinatario)?.visibility =
                                View.GONE
                            relLayoutFooter.findViewById<TextView>(R.id.textView96)?.visibility =
                                View.GONE
                            relLayoutFooter.findViewById<TextView>(R.id.tvCpfBeneficiario)?.visibility =
                                View.GONE
                            relLayoutFooter.findViewById<TextView>(R.id.textView89)?.visibility =
                                View.GONE
                            relLayoutFooter.findViewById<TextView>(R.id.tvDtVencimento)?.visibility =
                                View.GONE

                            // Same grouping as page 1, but with a line break after the second
                            // block pair so the code fits on two lines.
                            val p = Pattern.compile("([0-9]{11})([0-9])([0-9]{11})([0-9])([0-9]{11})([0-9])([0-9]{11})([0-9])")
                            tvNumIdentificacao?.text =
                                boleto?.bar_code?.let { p.matcher(it).replaceAll("$1 $2 $3 $4\n$5 $6 $7 $8") }
                        } else {
                            relLayoutFooter.findViewById<TextView>(R.id.textView86)?.visibility =
                                View.VISIBLE
                            relLayoutFooter.findViewById<TextView>(R.id.tvBancoDestinatario)?.visibility =
                                View.VISIBLE
                            relLayoutFooter.findViewById<TextView>(R.id.textView96)?.visibility =
                                View.VISIBLE
                            relLayoutFooter.findViewById<TextView>(R.id.tvCpfBeneficiario)?.visibility =
                                View.VISIBLE
                            relLayoutFooter.findViewById<TextView>(R.id.textView89)?.visibility =
                                View.VISIBLE
                            relLayoutFooter.findViewById<TextView>(R.id.tvDtVencimento)?.visibility =
                                View.VISIBLE

                            val p = Pattern.compile("([0-9]{5})([0-9]{5})([0-9]{5})([0-9]{6})([0-9]{5})([0-9]{6})([0-9]{1})([0-9]{14})")
                            tvNumIdentificacao?.text =
                                boleto?.bar_code?.let { p.matcher(it).replaceAll("$1.$2 $3.$4\n$5.$6 $7 $8") }
                        }
                        val dtf = SimpleDateFormat("dd/MM/yyyy")
                        val mDmy = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val tvBeneficiario =
                            relLayoutFooter.findViewById<TextView>(R.id.tvBeneficiario)
                        tvBeneficiario?.text = boleto?.recipient
                        val tvBancoDestinatario =
                            relLayoutFooter.findViewById<TextView>(R.id.tvBancoDestinatario)
                        tvBancoDestinatario?.text = boleto?.recipient_name_bank
                        val tvVlrDescPagamento =
                            relLayoutFooter.findViewById<TextView>(R.id.tvVlrDescPagamento)
                        tvVlrDescPagamento?.text = boleto?.payment_description
                        val tvDtPagamento =
                            relLayoutFooter.findViewById<TextView>(R.id.tvDtPagamento)
                        // Parses only the "yyyy-MM-dd HH:mm:ss" form, so page 1 must have been
                        // selected first to rewrite pay_day; the short form written by checkBoleto
                        // makes this parse throw.
                        tvDtPagamento?.text = dtf.format(mDmy.parse(boleto?.pay_day))
                        val tvDtVencimento =
                            relLayoutFooter.findViewById<TextView>(R.id.tvDtVencimento)
                        tvDtVencimento?.text = boleto?.expiration_date
                        val tvVlrTitulo = relLayoutFooter.findViewById<TextView>(R.id.tvVlrTitulo)
                        // The "R$ " prefix is literal text in the pattern, so every amount on this
                        // page shows as e.g. "R$ 1.234,50" in a Portuguese locale.
                        val mFormat: Format = DecimalFormat("R$ ###,###,###,##0.00")
                        tvVlrTitulo?.text = mFormat.format(boleto?.title_value)
                        val tvVlrDesconto =
                            relLayoutFooter.findViewById<TextView>(R.id.tvVlrDesconto)
                        tvVlrDesconto?.text = mFormat.format(boleto?.discount_amount)
                        val tvVlrMulta =
                            relLayoutFooter.findViewById<TextView>(R.id.tvVlrMulta)
                        tvVlrMulta?.text = mFormat.format(boleto?.penalty_amount)
                        val tvVlrJuros =
                            relLayoutFooter.findViewById<TextView>(R.id.tvVlrJuros)
                        tvVlrJuros?.text = mFormat.format(boleto?.interest_value)
                        val lbVlrFinal = relLayoutFooter.findViewById<TextView>(R.id.tvVlrFinal)
                        lbVlrFinal?.text = mFormat.format(boleto?.final_value)
                        val cpfPagador = relLayoutFooter.findViewById<TextView>(R.id.tvCpfPagador)
                        // FormatUtils.formatDocument receives the raw document numbers of payer
                        // and beneficiary.
                        val cpfPagadorFormatado =
                            FormatUtils.formatDocument(boleto?.payer_document_number)
                        cpfPagador?.text = cpfPagadorFormatado
                        val cpfBeneficiario =
                            relLayoutFooter.findViewById<TextView>(R.id.tvCpfBeneficiario)
                        val cpfBeneficiarioFormatado =
                            FormatUtils.formatDocument(boleto?.beneficiary_document_number)
                        cpfBeneficiario?.text = cpfBeneficiarioFormatado
                    }
                }
            }
        })


    }

    /**
     * Call after setting boleto. Unless startsAtSecondPage is set, pay_day is taken to hold the
     * due date as "yyyy-MM-dd". It is copied to expiration_date as "dd/MM/yyyy", and pay_day
     * becomes today in the same short form. The flow then advances.
     */
    fun checkBoleto() {
        if (boleto != null) {
            if (!startsAtSecondPage) {
                val formatDate = SimpleDateFormat("yyyy-MM-dd")
                val date = formatDate.parse(boleto?.pay_day)
                val formatDate2 = SimpleDateFormat("dd/MM/yyyy")
                boleto?.expiration_date = formatDate2.format(date)
                boleto?.pay_day = formatDate2.format(Date())
            }

            // The !! throws if expiration_date is still null, which can happen when
            // startsAtSecondPage skipped the rewrite above.
            val expirationDate =
                SimpleDateFormat("dd/MM/yyyy").parse(boleto?.expiration_date!!)
            // Formatting today and parsing it back drops the time of day, so a boleto due today is
            // not counted as overdue; only earlier days are.
            val todayDate =
                SimpleDateFormat("dd/MM/yyyy").parse(SimpleDateFormat("dd/MM/yyyy").format(Date()))
            isOverdue = expirationDate.before(todayDate)
            // Only bar codes starting with '8' are treated as convenio and load the "CNV" window.
            // Other codes load the "TIT" window.
            if (boleto?.bar_code != null && boleto?.bar_code?.length != 0 && boleto?.bar_code.toString()[0] == '8') {
                loadTimeWindow(true)
            } else {
                loadTimeWindow(false)
            }
        }
        // Only the flow that starts on page 0 advances here; with startsAtSecondPage the caller
        // places the pager itself.
        if (!startsAtSecondPage) {
            goNext(this)
        }
    }

    /**
     * Shows an InfoDialog with the shared error title and the given message, through the
     * activity's fragment manager.
     */
    fun showError(s: String) {
        val infoDialog = InfoDialog()
        infoDialog.title = mContexto.getString(R.string.error_title)
        infoDialog.message = s
        infoDialog.show(mContexto.supportFragmentManager, "")
    }

    /**
     * Records the convenio flag and copies the matching window from the account data into
     * startTime and endTime. If no entry of that type exists, both bounds keep their previous
     * values.
     */
    fun loadTimeWindow(isConvenio: Boolean) {
        this.isConvenio = isConvenio
        val type: String = if (this.isConvenio) "CNV" else "TIT"
        // find returns the first entry of that type; a null accountData or times list also leaves
        // time null.
        val time = ApiClient.accountData?.times?.find { it.type == type }

        if (time != null) {
            var formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var formatDate2 = SimpleDateFormat("HH:mm:ss")
            // The value's text has its 'T' replaced by a space, so "yyyy-MM-ddTHH:mm:ss" parses
            // with the long pattern and only "HH:mm:ss" is kept. Any parse failure stores "",
            // which page 1 then treats as never inside the window.
            startTime = try {
                formatDate2.format(
                        formatDate.parse(
                            time.start.toString().replace(
                                "T",
                                " "
                            )
                        )
                    )
            } catch (ep: Exception) {
                ""
            }
            formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            formatDate2 = SimpleDateFormat("HH:mm:ss")
            endTime = try {
                formatDate2.format(
                    formatDate.parse(
                        time.end.toString().replace(
                            "T",
                            " "
                        )
                    )
                )
            } catch (ep: Exception) {
                ""
            }

        }
    }


    /**
     * Receives the page root that instantiateItem returned and detaches it from the pager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val collection = container as ViewGroup
        collection.removeView(obj as View)
    }

    /**
     * Builds the page for position 0 to 3; every position other than 1, 2 and 3 gets the intro
     * layout, which is page 0.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(mContexto)

        // Tripla: binding da página, botão de avançar e botão secundário
        val layout = when (position) {
            1 -> {
                val b = PagamentoDadosBinding.inflate(inflater, container, false)

                // Each Triple holds the page binding, its advance button and its secondary button;
                // only the binding is read below.
                Triple(b, b.btAvancar, null)
            }

            2 -> {
                val b = PagamentoConferenciaBinding.inflate(inflater, container, false)

                Triple(b, b.btAvancar, null)
            }

            3 -> {
                // The transaction-password keypad, whose root holds the back arrow and title.
                val b = StepBinding.bindHeader(inflater.inflate(R.layout.layout_senha_transacional, container, false))

                Triple(b, null, null)
            }

            else -> {
                // Called without attachToParent, unlike the other pages; the root is added to the
                // container explicitly further down.
                val b = PaymentIntroBinding.inflate(inflater, container)

                Triple(b, b.advanceButton, b.readerButton)
            }
        }

        when (position) {
            0 -> {

                val relLayout = (layout.first as ViewBinding).root as ViewGroup
                val edCodigo = relLayout.findViewById<EditText>(R.id.etCodigo)
                val btAvancar = relLayout.findViewById<Button>(R.id.btAvancar)

                edCodigo?.addTextChangedListener(PhoneMaskWatcher(edCodigo))

                edCodigo?.addTextChangedListener(PhoneMaskWatcher(edCodigo))

                // BoletoInputWatcher gets the adapter, the advance button and the field, so it can
                // react to each edit of the typed code.
                edCodigo?.addTextChangedListener(BoletoInputWatcher(this, btAvancar, edCodigo))

                // ClickDispatcher receives the adapter, the code field and the code 16.
                btAvancar?.setOnClickListener(
                    ClickDispatcher(
                        this,
                        edCodigo,
                        16
                    )
                )

                val btLeitor = relLayout.findViewById<Button>(R.id.btLeitor)
                btLeitor?.setOnClickListener(PagamentosClickListener(this, 2))
            }
            1 -> {
                val relLayout = (layout.first as ViewBinding).root as ViewGroup
                val btAvancar = relLayout.findViewById<View>(R.id.btAvancar)

                // TabFocusListener on the advance button receives the adapter and 1 here, and 0 on
                // page 2.
                btAvancar?.setOnFocusChangeListener(TabFocusListener(this, 1))

                btAvancar?.setOnClickListener(ClickDispatcher(this, relLayout, 17))

                val tvHoje = relLayout.findViewById<TextView>(R.id.textView50)
                val tvData = relLayout.findViewById<TextView>(R.id.tvData)
                val formatDate = SimpleDateFormat("dd/MM/yyyy")
                // Placeholder label until onPageSelected replaces it with the boleto's pay day.
                tvData?.text = "Hoje (" + formatDate.format(Date()) + ")"
                val formatDate3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date()

                val clDataPagamento =
                    relLayout.findViewById<ConstraintLayout>(R.id.clDataPagamento)
                clDataPagamento?.setOnClickListener(ClickHandler(tvHoje, relLayout, this, 6))

                val clAgendar =
                    relLayout.findViewById<View>(R.id.clAgendar)
                // Receives both date formats, the current date, the "today" label and the page
                // root, so the chosen day can be shown and stored.
                clAgendar?.setOnClickListener(
                    ScheduleDateClickListener(this, formatDate, formatDate3, date, tvHoje, relLayout, 0)
                )

                val clSaldo = relLayout.findViewById<View>(R.id.clSaldo)
                val tvSaldo = relLayout.findViewById<TextView>(R.id.tvSaldo)
                clSaldo?.setOnClickListener(ClickDispatcher(tvSaldo, this, 18))

                val etValorPagar = relLayout.findViewById<EditText>(R.id.etValorPagar)
                // Formats the amount as it is typed; onPageSelected fills it with final_value in
                // the same grouped form.
                etValorPagar?.addTextChangedListener(CurrencyTextWatcher(etValorPagar, null))
            }
            2 -> {
                val relLayout = (layout.first as ViewBinding).root as ViewGroup
                // The review page has no text input, so the keyboard opened on page 1 is hidden
                // when it is built.
                DeviceUtils.hideKeyboard(mContexto)
                val btAvancar = relLayout.findViewById<View>(R.id.btAvancar)

                btAvancar?.setOnFocusChangeListener(TabFocusListener(this, 0))
                btAvancar?.setOnClickListener(PagamentosClickListener(this, 3))
            }
            3 -> {
                val viewWile = PasswordKeypadController(mContexto, false)

                // The callback gets the encrypted password, a token and an attempt count; nothing
                // is sent when boleto is null.
                viewWile.bindViews((layout.first as ViewBinding).root as ViewGroup) { encSenha, token, tentativas ->

                    if (boleto != null) {
                        // Instancia o modelo de requisição
                        val senhaRequest = RequestSenhaModel(encSenha, token, tentativas)

                        // Executa o pagamento
                        BoletoPaymentService(mContexto).confirmBoletoPayment(boleto!!, senhaRequest, ReceiptNavigationAction(this))
                    }
                }
            }
        }

        // Back (ivVoltar) and calendar (ivAgenda) icons are wired on whichever page has them, with
        // codes 0 and 1.
        val pageView = (layout.first as ViewBinding).root
        pageView.findViewById<ImageView>(R.id.ivVoltar)?.setOnClickListener(PagamentosClickListener(this, 0))
        pageView.findViewById<ImageView>(R.id.ivAgenda)?.setOnClickListener(PagamentosClickListener(this, 1))

        // The tag is what onPageSelected uses to find this root by currentItem.
        pageView.tag = position
        container.addView(pageView)

        // destroyItem and isViewFromObject take the page's view as the key.
        return pageView


    }


    /**
     * Identity check against the root returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {

        return view == obj
    }

    override fun getCount(): Int {

        // Fixed page count: intro, data, review and password.
        return 4
    }

    companion object {
        /**
         * Shows or hides the spinner on the given page and turns the back, close, "digitar" and
         * advance controls off while loading. It also writes p into the global ApiClient.loggedIn,
         * which goNext and goBack check, so a page in loading state cannot be left.
         */
        fun setLoadingState(relLayout: ViewGroup, p: Boolean) {
            ApiClient.loggedIn = p
            val pbLoading = relLayout.findViewById<View>(R.id.pbLoading)
            pbLoading?.visibility = if (p) View.VISIBLE else View.INVISIBLE
            val btAvancar = relLayout.findViewById<Button>(R.id.btAvancar)
            btAvancar?.isClickable = !p
            val ivVoltar = relLayout.findViewById<ImageView>(R.id.ivVoltar)
            ivVoltar?.isClickable = !p
            val tvDigitar = relLayout.findViewById<TextView>(R.id.tvDigitar)
            tvDigitar?.isClickable = !p
            val ivFechar = relLayout.findViewById<ImageView>(R.id.ivFechar)
            ivFechar?.isClickable = !p
        }



        /**
         * Same spinner and button toggling as setLoadingState, but on a root that may be null, and
         * without touching ApiClient.loggedIn, so navigation stays possible.
         */
        fun setLoadingViews(relLayout: ViewGroup?, p: Boolean) {
            val pbLoading = relLayout?.findViewById<View>(R.id.pbLoading)
            pbLoading?.visibility = if (p) View.VISIBLE else View.INVISIBLE
            val btAvancar = relLayout?.findViewById<Button>(R.id.btAvancar)
            btAvancar?.isClickable = !p
            val ivVoltar = relLayout?.findViewById<ImageView>(R.id.ivVoltar)
            ivVoltar?.isClickable = !p
        }

        /**
         * Hides the keyboard first, then moves only when ApiClient.loggedIn is false and the next
         * index would not pass 4.
         */
        fun goNext(pagamentosAdapter: PagamentosAdapter) {
            DeviceUtils.hideKeyboard(pagamentosAdapter.mContexto)
            if (!ApiClient.loggedIn) {
                if (!(pagamentosAdapter.viewPager.currentItem + 1 > 4)) {
                    ViewPagerUtils.moveToPage(
                        pagamentosAdapter.viewPager,
                        1
                    )
                }
            }
        }

        /**
         * Steps one page back, or closes the activity when there is no earlier page for this flow.
         * For example, starting on page 0 and standing on it gives -1 >= 0, false, so finish; with
         * startsAtSecondPage on page 2, 1 >= 1 goes to page 1, and on page 1, 0 >= 1 finishes.
         */
        fun goBack(adapter: PagamentosAdapter) {

            adapter.mContexto.apply {
                DeviceUtils.hideKeyboard(this)

                // A true loggedIn flag means a request is running on the page, so back does
                // nothing, not even finish.
                if (ApiClient.loggedIn) return

                val pager = adapter.viewPager

                // Determina a página alvo com base no estado
                val targetPage = if (adapter.startsAtSecondPage) 1 else 0
                val isLastPage = pager.currentItem == 4
                val isTargetPage = pager.currentItem - 1 >= targetPage

                if (isTargetPage && !isLastPage) {
                    pager.setCurrentItem(pager.currentItem - 1)
                } else {
                    finish()
                }
            }
        }
    }
}
