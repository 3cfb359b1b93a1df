/*
 * Builds the nine pages of a loan request flow inside a swipe-lockable ViewPager and holds the
 * state those pages and their listeners share. The constructor reads the pre-approved offer from
 * JSON, which fixes the amount range and the first-payment day range, and then attaches the
 * page-change listener. instantiateItem inflates each page and stores its view in a field, which
 * the step listeners reach through the layout getters. Step one checks the typed amount and bounds
 * the date picker. requestSimulation and requestOtp call the back end and fill simulations,
 * simulacaoEmprestimo, otpId and otpPhone, and setupDigitInputs joins the six code boxes into
 * otpCode.
 */
package app.loan.ui

import androidx.viewpager.widget.PagerAdapter
import com.google.gson.Gson
import android.app.DatePickerDialog
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import api.LoanService
import api.OtpRequestCallback
import api.client.ApiConfig
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import api.client.FormatUtils
import app.clicks2.ClickDispatcher
import app.clicks2.DateSetListener
import app.coroutine.ViewPagerUtils
import app.errors.NullResponseException
import app.dialog.DialogHelper
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoAprovadoModel
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.model.response.LoanSendOTPResponseModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import br.com.altelio.contadigital.service.EmprestimoContract
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoInicioActivity
import java.lang.reflect.Type
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * mContexto must hold a view with id vpEmprestimo, and strPreAprovadoModel is the offer JSON. If
 * that JSON does not parse, or its four limit fields are null, the constructor throws.
 */
class LoanStepsAdapter(mContexto: EmprestimoInicioActivity, strPreAprovadoModel: String) : PagerAdapter() {

    /**
     * Assigned once in init from the activity's layout. Paging, back navigation and the page count
     * checks all go through it.
     */
    val pager: SwipeLockableViewPager
    val activity: EmprestimoInicioActivity = mContexto

    /**
     * Assigned in init. requestSimulation later reads its offerId, which must be non-null.
     */
    lateinit var preApproved: EmprestimoAprovadoModel
    /**
     * These bounds are inclusive for the amount typed on step one, in the same units as the parsed
     * currency value.
     */
    val minValue: Double
    val maxValue: Double
    /**
     * These are day offsets from today that set the earliest and latest first-payment date the
     * picker allows.
     */
    val minDays: Int
    val maxDays: Int
    /**
     * requestSimulation writes into this object when called with installments, so it must be set
     * before that call or access throws.
     */
    lateinit var simulacaoEmprestimo: SimulacaoEmprestimoResponseModel
    /**
     * This stays null until a date-based simulation succeeds, and listSimulation throws while it
     * is null.
     */
    var simulations: List<SimulacaoEmprestimoResponseModel>? = null
    lateinit var simulationRequest: SimulacaoEmprestimoRequestModel
    /**
     * Each field is set when its position is inflated. It keeps referring to that view after
     * destroyItem removes the page from the container.
     */
    var stepOneView: ViewGroup? = null
    var stepTwoView: ViewGroup? = null
    var stepThreeView: ViewGroup? = null
    var stepFourView: ViewGroup? = null
    var otpStepView: ViewGroup? = null
    var stepFiveView: ViewGroup? = null
    var stepSixView: ViewGroup? = null
    var approvedNoCreditView: ViewGroup? = null
    var loanFormView: ViewGroup? = null
    /**
     * This is the 1-based index of the OTP box that receives focus. The digit watcher raises it
     * and focusCurrentDigit reads it, and any value outside 1..6 moves focus to the continue
     * button.
     */
    var currentDigit = 0
    /**
     * Continue on step one needs both flags true. The amount watcher sets this flag and
     * instantiateItem clears both flags for a new step one.
     */
    var valueValid = false
    var termsAccepted = false
    var finished = false
    /**
     * emprestimoRequest reads this field with !!, so it must be set before that getter is used.
     */
    var loanResponse: EmprestimoResponseModel? = null
    /**
     * setupStepOneViews assigns this drawable. setContinueButtonEnabled falls back to it when a
     * button's own background is not a GradientDrawable.
     */
    lateinit var buttonContinuarDrawable: GradientDrawable
    /**
     * The requestOtp success callback fills otpId and otpPhone, and the digit watcher rebuilds
     * otpCode on every change.
     */
    var otpId: String = ""
    var otpCode: String = ""
    var otpPhone: String = ""
    /**
     * The contract's idDocument, sent with the SMS code as codeTherm.
     */
    var otpHint: String = ""
    var smsRequested = false

    // The step listeners read these under their own names.
    val viewPager get() = pager
    /**
     * Each getter uses !!, so it throws until its page has been inflated. Positions map as
     * follows: layout1 to layout4 are 0 to 3, layoutOtp is 4, layout5 and layout6 are 5 and 6,
     * layout7 is 7, which is the form, and layout8 is 8, which is approved without credit.
     */
    val layout1 get() = stepOneView!!
    val layout2 get() = stepTwoView!!
    val layout3 get() = stepThreeView!!
    val layout4 get() = stepFourView!!
    val layoutOtp get() = otpStepView!!
    val layout5 get() = stepFiveView!!
    val layout6 get() = stepSixView!!
    val layout7 get() = loanFormView!!
    val layout8 get() = approvedNoCreditView!!
    val listSimulation get() = simulations!!
    /**
     * This property reads and writes the lateinit drawable, so reading it before step one is set
     * up throws.
     */
    var continueButtonDrawable: GradientDrawable
        get() = buttonContinuarDrawable
        set(value) { buttonContinuarDrawable = value }
    /**
     * The getter throws while loanResponse is null, and the setter stores into it.
     */
    var emprestimoRequest: EmprestimoResponseModel
        get() = loanResponse!!
        set(value) { loanResponse = value }

    fun goBack() = goBack(this)
    var selectedDate: String = ""

    /**
     * This count must match the positions 0 to 8 that instantiateItem inflates.
     */
    override fun getCount(): Int {
        return 9
    }

    init {
        // Gson throws on malformed JSON, and each !! below throws NullPointerException if the
        // offer lacks that limit.
        preApproved = Gson().fromJson(strPreAprovadoModel, EmprestimoAprovadoModel::class.java) as EmprestimoAprovadoModel
        minValue = preApproved!!.minValue!!
        maxValue = preApproved!!.maxValue!!
        minDays = preApproved!!.minFirstPaymentQtdyDays!!
        maxDays = preApproved!!.maxFirstPaymentQtdyDays!!
        // The activity's content view must already contain vpEmprestimo, or findViewById gives
        // null and the assignment fails.
        pager = mContexto.findViewById(R.id.vpEmprestimo)
        // One page on each side of the current one is kept alive. Pages further away are destroyed
        // and inflated again on return, which reruns their setup, including the reset of step one.
        pager.setOffscreenPageLimit(1)
        try {
            val page = ""
            if (page != "") {
                val pageInt = page!!.toInt()
                DeviceUtils.hideKeyboard(mContexto)
                if (!ApiClient.isLoggedIn && pageInt >= 0) {
                    pager.setCurrentItem(pageInt)
                }
            }
        } catch (ignored: Exception) {

        }

        // The listener gets this adapter, so it can read the shared state and the page views.
        pager.addOnPageChangeListener(LoanPageChangeListener(this))
        // Setting this to 1 makes the first code box the first one focused.
        currentDigit = 1
    }

    /**
     * The object is the view that instantiateItem returned, so it can be removed directly.
     */
    override fun destroyItem(container: View, position: Int, obj: Any) {
        container as ViewGroup
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var layoutId: Int
        layoutId = when (position) {
            0 -> R.layout.activity_emprestimo_passo1_components
            1 -> R.layout.activity_emprestimo_passo2_components
            2 -> R.layout.activity_emprestimo_passo3_components
            3 -> R.layout.activity_emprestimo_passo4_components
            4 -> R.layout.activity_emprestimo_passo_otp_components
            5 -> R.layout.activity_emprestimo_passo5_components
            6 -> R.layout.activity_emprestimo_passo6_components
            7 -> R.layout.activity_emprestimo_components
            8 -> R.layout.activity_emprestimo_aprovado_sem_credito
            else -> R.layout.activity_emprestimo_passo2_components
        }
        val inflater = LayoutInflater.from(activity)
        // The view is inflated with attachToRoot false because it is added to the container
        // explicitly further down.
        val viewGroup = inflater.inflate(layoutId, container, false) as ViewGroup
        when (position) {
            0 -> {
                // A newly built step one has an empty amount and no date.
                valueValid = false
                termsAccepted = false
                // The flags are cleared before setup because setupStepOneViews reads them to
                // decide whether Continue starts enabled.
                setupStepOneViews(viewGroup)
                stepOneView = viewGroup
            }

            1 -> stepTwoView = viewGroup
            2 -> stepThreeView = viewGroup
            3 -> stepFourView = viewGroup
            4 -> otpStepView = viewGroup
            5 -> stepFiveView = viewGroup
            6 -> stepSixView = viewGroup
            7 -> loanFormView = viewGroup
            8 -> approvedNoCreditView = viewGroup
        }

        // The back arrow lives in the activity, not in a page, so its listener is set again every
        // time any page is inflated.
        val btVoltar = activity.findViewById<ImageView>(R.id.ivVoltar)
        btVoltar?.setOnClickListener(LoanClickListener(this, 7))

        // The position is stored on the view's tag.
        viewGroup.tag = position
        container.addView(viewGroup)
        return viewGroup
    }

    /**
     * instantiateItem returns the view itself, so an identity comparison is enough.
     */
    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        return p0 == p1
    }

    fun setupStepOneViews(res: ViewGroup) {
        val btNext = res.findViewById<Button>(R.id.btContinuar)
        val btNextAsDrawable = ContextCompat.getDrawable(activity, R.drawable.rounded_button_stroke_emprestimo_azul)
        // mutate gives this button its own drawable state, so setColor does not recolour other
        // users of the same resource. The cast throws if the resource is not a GradientDrawable.
        val btNextAsGradientDrawable = btNextAsDrawable?.mutate() as GradientDrawable
        buttonContinuarDrawable = btNextAsGradientDrawable
        btNext.background = buttonContinuarDrawable
        btNext.setOnClickListener(LoanClickListener(this, 4))
        // The initial enabled state follows the two flags, and after the reset in instantiateItem
        // it is disabled.
        if (valueValid && termsAccepted) {
            setContinueButtonEnabled(res, true)
        } else {
            setContinueButtonEnabled(res, false)
        }
        val tvSubtitulo = res.findViewById<TextView>(R.id.textView216)
        val etValor = res.findViewById<EditText>(R.id.etValor)
        val tvValorMinMax = res.findViewById<TextView>(R.id.tvValorMinMax)
        val tvAlerta = res.findViewById<TextView>(R.id.tvAlertaValor)
        val tvData = res.findViewById<TextView>(R.id.tvData)
        // If the account data or its nick is null, null is passed to the formatted string.
        tvSubtitulo?.setText(DialogHelper.formatHtml(activity, R.string.emprestimo_txt1, ApiClient.accountData?.nick))
        var minValueFormatted = FormatUtils.formatCurrency(minValue)
        var maxValueFormatted = FormatUtils.formatCurrency(maxValue)
        tvValorMinMax?.setText(DialogHelper.formatHtml(activity, R.string.emprestimo_txt4, minValueFormatted, maxValueFormatted))
        // CurrencyTextWatcher formats the text, and the watcher below parses whatever text
        // results.
        etValor?.addTextChangedListener(CurrencyTextWatcher(etValor, null))
        etValor?.hint = activity.getString(R.string.emprestimo_hint1)
        DeviceUtils.showKeyboard(activity, etValor)
        // Only the digits are kept and divided by 100. For example, text showing 1.234,56 gives
        // 123456 and then 1234.56. With no digits the parse throws and the amount stays 0.0.
        etValor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val value = etValor.text.toString()
                var currencyDouble = 0.0
                try {
                    val numberStr = value
                        .filter { it.isDigit() }
                        .toString().toDouble()
                    currencyDouble = numberStr / 100
                } catch (ignored: Exception) {

                }
                val menor = minValue
                val maior = maxValue
                // Both ends are inclusive. With a minimum of 500.0 and a maximum of 5000.0, 500.00
                // is valid but 5000.01 is not.
                if (maior >= currencyDouble && menor <= currencyDouble) {
                    valueValid = true
                    if (tvAlerta != null) {
                        tvAlerta!!.visibility = View.GONE
                    }
                } else {
                    // Below the minimum, the alert gets "maior" and the minimum as pt-BR currency.
                    // Above the maximum it gets "menor" and the maximum, and if formatting fails
                    // the limit text is empty.
                    if (currencyDouble < menor && tvAlerta != null) {
                        minValueFormatted = if (menor != null) {
                            try {
                                val brazil = Locale("pt", "BR")
                                NumberFormat.getCurrencyInstance(brazil).format(menor as Double)
                            } catch (e: Exception) {
                                ""
                            }
                        } else "R$ 0,00"
                        tvAlerta.setText(activity.getString(R.string.emprestimo_txt8, "maior", minValueFormatted))
                    }
                    if (currencyDouble > maior && tvAlerta != null) {
                        maxValueFormatted = if (maior != null) {
                            try {
                                val brazil = Locale("pt", "BR")
                                NumberFormat.getCurrencyInstance(brazil).format(maior as Double)
                            } catch (e: Exception) {
                                ""
                            }
                        } else "R$ 0,00"
                        tvAlerta.setText(activity.getString(R.string.emprestimo_txt8, "menor", maxValueFormatted))
                    }
                    // Any amount out of range clears the flag and shows the alert, whichever bound
                    // was crossed.
                    valueValid = false
                    if (tvAlerta != null) {
                        tvAlerta!!.visibility = View.VISIBLE
                    }
                }
                // Continue is enabled only while the amount is in range and the terms are
                // accepted. Both flags are kept on the adapter; a recreated step one starts with
                // an empty amount and no date, so both are cleared when its page is built.
                val bool = valueValid && termsAccepted
                setContinueButtonEnabled(res, bool)
            }
        })
        // The dialog opens on today's date, and its allowed range is set below.
        val calendarDtMin = Calendar.getInstance()
        calendarDtMin.setTime(Date())
        val mDateSetListener = DateSetListener(tvData, this, res, 1)
        val datePickerDialog = DatePickerDialog(activity, R.style.DialogThemeEmprestimo, mDateSetListener, calendarDtMin.get(1), calendarDtMin.get(2), calendarDtMin.get(5))
        val calendarDataPrimeiraParcelaMin = Calendar.getInstance()
        val dtMinValue = Date()
        calendarDataPrimeiraParcelaMin.time = dtMinValue
        // With minDays 10 and maxDays 40, the picker allows dates from 10 to 40 days after now.
        calendarDataPrimeiraParcelaMin.add(Calendar.DAY_OF_YEAR, this.minDays)
        datePickerDialog.datePicker.minDate = calendarDataPrimeiraParcelaMin.timeInMillis
        // The minimum date is formatted before the same calendar is moved forward to the maximum.
        val dtMinString = FormatUtils.formatDate("dd/MM/yyyy", Date(calendarDataPrimeiraParcelaMin.timeInMillis))
        // The calendar is moved by the difference so that it lands on today plus maxDays.
        calendarDataPrimeiraParcelaMin.add(Calendar.DAY_OF_YEAR, this.maxDays - this.minDays)
        datePickerDialog.datePicker.maxDate = calendarDataPrimeiraParcelaMin.timeInMillis
        val dtMaxString = FormatUtils.formatDate("dd/MM/yyyy", Date(calendarDataPrimeiraParcelaMin.timeInMillis))
        val tvDtMinMax = res.findViewById<TextView>(R.id.tvDtMinMax)
        // The same min–max string resource used for the amount range here shows the date range.
        tvDtMinMax?.setText(DialogHelper.formatHtml(activity, R.string.emprestimo_txt4, dtMinString, dtMaxString))
        tvData?.setOnClickListener(ClickDispatcher(this, datePickerDialog, 5))
        // This replaces the listener set near the start of the method, so the final Continue click
        // goes to ClickHandler with the amount field and the date text.
        btNext.setOnClickListener(ClickHandler(etValor, this, tvData, 5))
    }

    /**
     * Nothing moves while ApiClient.isLoggedIn is true. Otherwise the pager scrolls by offset
     * unless the target index would exceed 9.
     */
    fun changePage(offset: Int) {
        DeviceUtils.hideKeyboard(activity)
        if (!ApiClient.isLoggedIn) {
            val pager = pager
            val i = pager.getCurrentItem() + offset
            if (i <= 9) {
                ViewPagerUtils.scrollBy(pager, offset)
            }
        }
    }

    /**
     * Only the button found in the given view is enabled or disabled, and the colour is set on that
     * button's own GradientDrawable background, or else on buttonContinuarDrawable, the drawable
     * made for step one. That drawable is lateinit, so the fallback throws until
     * setupStepOneViews has run.
     */
    fun setContinueButtonEnabled(view: ViewGroup?, enabled: Boolean) {
        val btNext = view?.findViewById<Button>(R.id.btContinuar)
        if (enabled) {
            btNext?.setEnabled(true)
            btNext?.setClickable(true)
            // The enabled state uses the loan button colour with white text. The disabled branch
            // below uses the disabled background with the timer colour.
            val azulHabilitado: Int = ContextCompat.getColor(activity, R.color.buttonColorEmprestimo)
            (btNext?.background?.mutate() as? GradientDrawable ?: buttonContinuarDrawable).setColor(azulHabilitado)
            btNext?.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        } else {
            btNext?.setEnabled(false)
            btNext?.setClickable(false)
            val cinzaDesabilitado: Int = ContextCompat.getColor(activity, R.color.disabledButtonBackground)
            (btNext?.background?.mutate() as? GradientDrawable ?: buttonContinuarDrawable).setColor(cinzaDesabilitado)
            btNext?.setTextColor(ContextCompat.getColor(activity, R.color.colorTimer))
        }
    }

    /**
     * There are two modes. With installments null, the date is converted and the whole result list
     * replaces simulations. With installments given, the date is sent unchanged and only the first
     * result's amounts are copied into simulacaoEmprestimo.
     */
    fun requestSimulation(amount: Double, date: String, installments: Int?, onSuccess: () -> Unit, onFailure: (() -> Unit)?) {
        var requestDate = date
        if (installments == null) {
            // Converts the chosen date from dd/MM/yyyy to yyyy-MM-dd
            val parser = SimpleDateFormat("dd/MM/yyyy")
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // If the date does not parse, an empty string is sent as the date.
            requestDate = try {
                formatter.format(parser.parse(requestDate))
            } catch (e: Exception) {
                ""
            }
        }
        // This throws if the offer has no offerId.
        val offerId: Int = preApproved.offerId!!
        simulationRequest = SimulacaoEmprestimoRequestModel(offerId, amount, requestDate, installments)
        LoanService(activity).simulateLoan(simulationRequest, { list: List<SimulacaoEmprestimoResponseModel>? ->
            if (list != null) {
                if (installments == null) {
                    simulations = list
                } else {
                    simulacaoEmprestimo.installmentAmount = list[0].installmentAmount
                    simulacaoEmprestimo.totalAmount = list[0].totalAmount
                }
                // When the service returns a null list, onFailure is called instead.
                onSuccess.invoke()
            } else {
                onFailure?.invoke()
            }
        }, {
            // A failed request and a null list both end in onFailure, which may itself be null.
            onFailure?.invoke()
        })
    }

    /**
     * passo is the OTP page view, where the success callback writes the phone subtitle and focuses
     * the first box.
     */
    fun requestOtp(passo: ViewGroup) {
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // Reuse a cached service instance or create it from the Retrofit client
        val services: ConcurrentHashMap<Type, Any> = apiClient.services
        val service: Any
        if (services.containsKey(EmprestimoContract::class.java)) {
            service = services[EmprestimoContract::class.java] as EmprestimoContract
        } else {
            var retrofit = apiClient.retrofit
            // A Retrofit instance is built only when the client has none, and it is saved back on
            // the client.
            if (retrofit == null) {
                retrofit = apiClient.buildRetrofit()
            }
            apiClient.retrofit = retrofit
            service = retrofit.create(EmprestimoContract::class.java) ?: throw NullResponseException(0)
            services[EmprestimoContract::class.java] = service
        }
        val srv = service as EmprestimoContract
        // The request sends the client id, the session id and the account id. The !! throws if
        // there is no account data.
        val call = srv.postOtpRequest(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!)
        call.enqueue(OtpRequestCallback({ model: LoanSendOTPResponseModel ->
            otpId = model.otpId
            otpPhone = model.phone
            val tvSubtituloSMS = passo.findViewById<TextView>(R.id.tvSubtituloSMS)
            tvSubtituloSMS?.setText(activity.getString(R.string.emprestimo_txt9, otpPhone))
            val etDigito1 = passo.findViewById<EditText>(R.id.etDigito1)
            etDigito1?.requestFocus()
            DeviceUtils.showKeyboard(activity, etDigito1)
        }, activity))
    }

    /**
     * This is a no-argument function that advances one page, so it can be passed wherever a () ->
     * Unit is expected, such as onSuccess.
     */
    class NextStepAction(presenter: LoanStepsAdapter) : Function0<Unit> {
        private val presenter: LoanStepsAdapter = presenter
        override fun invoke() {
            presenter.changePage(1)
        }
    }

    /**
     * This is called for one of the six code boxes, but its watcher always rebuilds otpCode from
     * all six boxes' text.
     */
    fun setupDigitInputs(view: ViewGroup, otpCodeEditText: EditText) {
        val digito1 = view.findViewById<EditText>(R.id.etDigito1)
        val digito2 = view.findViewById<EditText>(R.id.etDigito2)
        val digito3 = view.findViewById<EditText>(R.id.etDigito3)
        val digito4 = view.findViewById<EditText>(R.id.etDigito4)
        val digito5 = view.findViewById<EditText>(R.id.etDigito5)
        val digito6 = view.findViewById<EditText>(R.id.etDigito6)
        val tvErro = view.findViewById<TextView>(R.id.tvErro)

        otpCodeEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = otpCodeEditText.length()
                // When the changed box holds one character, the shared counter moves on and focus
                // follows the counter, not the box that changed.
                if (length == 1) {
                    currentDigit++
                    focusCurrentDigit(view)
                }
                // A character in the last box hides the keyboard.
                if (otpCodeEditText.id == R.id.etDigito6 && otpCodeEditText.length() == 1) {
                    DeviceUtils.hideKeyboard(activity)
                }
                val num1 = digito1.text
                val num2 = digito2.text
                val num3 = digito3.text
                val num4 = digito4.text
                val num5 = digito5.text
                val num6 = digito6.text
                otpCode = "$num1$num2$num3$num4$num5$num6"
                // An empty code changes nothing. Any other length short of 6 shows the error,
                // disables Continue and marks all boxes red. For example, three filled boxes give
                // length 3 and the error state.
                if (otpCode.length > 0) {
                    // Exactly six characters hide the error, enable Continue and mark every box as
                    // successful.
                    if (otpCode.length == 6) {
                        if (tvErro != null) {
                            tvErro.visibility = View.INVISIBLE
                        }
                        setContinueButtonEnabled(view, true)
                        val digito1 = view.findViewById<EditText>(R.id.etDigito1)
                        val digito2 = view.findViewById<EditText>(R.id.etDigito2)
                        val digito3 = view.findViewById<EditText>(R.id.etDigito3)
                        val digito4 = view.findViewById<EditText>(R.id.etDigito4)
                        val digito5 = view.findViewById<EditText>(R.id.etDigito5)
                        val digito6 = view.findViewById<EditText>(R.id.etDigito6)
                        digito1.setBackgroundResource(R.drawable.rounded_input_sucess)
                        digito2.setBackgroundResource(R.drawable.rounded_input_sucess)
                        digito3.setBackgroundResource(R.drawable.rounded_input_sucess)
                        digito4.setBackgroundResource(R.drawable.rounded_input_sucess)
                        digito5.setBackgroundResource(R.drawable.rounded_input_sucess)
                        digito6.setBackgroundResource(R.drawable.rounded_input_sucess)
                    } else {
                        if (tvErro != null) {
                            tvErro.visibility = View.VISIBLE
                        }
                        setContinueButtonEnabled(view, false)
                        val digito1 = view.findViewById<EditText>(R.id.etDigito1)
                        val digito2 = view.findViewById<EditText>(R.id.etDigito2)
                        val digito3 = view.findViewById<EditText>(R.id.etDigito3)
                        val digito4 = view.findViewById<EditText>(R.id.etDigito4)
                        val digito5 = view.findViewById<EditText>(R.id.etDigito5)
                        val digito6 = view.findViewById<EditText>(R.id.etDigito6)
                        digito1.setBackgroundResource(R.drawable.rounded_input_error)
                        digito2.setBackgroundResource(R.drawable.rounded_input_error)
                        digito3.setBackgroundResource(R.drawable.rounded_input_error)
                        digito4.setBackgroundResource(R.drawable.rounded_input_error)
                        digito5.setBackgroundResource(R.drawable.rounded_input_error)
                        digito6.setBackgroundResource(R.drawable.rounded_input_error)
                    }
                }
            }
        })

        // The key and focus listeners get the page view, the box and this adapter.
        otpCodeEditText.setOnKeyListener(LoanKeyListener(view, otpCodeEditText, this))
        otpCodeEditText.setOnFocusChangeListener(OtpFocusListener(view, otpCodeEditText, this))
    }

    fun focusCurrentDigit(view: ViewGroup) {
        val digito1 = view.findViewById<EditText>(R.id.etDigito1)
        val digito2 = view.findViewById<EditText>(R.id.etDigito2)
        val digito3 = view.findViewById<EditText>(R.id.etDigito3)
        val digito4 = view.findViewById<EditText>(R.id.etDigito4)
        val digito5 = view.findViewById<EditText>(R.id.etDigito5)
        val digito6 = view.findViewById<EditText>(R.id.etDigito6)
        val button = view.findViewById<Button>(R.id.btContinuar)

        // For example, currentDigit 3 focuses the third box, while 0 or 7 focuses the continue
        // button.
        when (currentDigit) {
            1 -> {
                digito1?.requestFocus()
            }
            2 -> {
                digito2?.requestFocus()
            }
            3 -> {
                digito3?.requestFocus()
            }
            4 -> {
                digito4?.requestFocus()
            }
            5 -> {
                digito5?.requestFocus()
            }
            6 -> {
                digito6?.requestFocus()
            }
            else -> {
                button.requestFocus()
            }
        }
    }

    companion object {
        @JvmStatic
        fun goBack(presenter: LoanStepsAdapter) {
            DeviceUtils.hideKeyboard(presenter.activity)
            if (!ApiClient.isLoggedIn) {
                val pager = presenter.pager
                if (pager.getCurrentItem() - 1 >= 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1)
                } else {
                    presenter.activity.finish()
                }
            }
        }
    }
}

/**
 * The loan steps' presenter is this adapter; its listeners name it EmprestimoInicioPresenter.
 */
typealias EmprestimoInicioPresenter = LoanStepsAdapter
