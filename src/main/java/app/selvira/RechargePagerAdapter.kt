/*
 * Drives a three-page recharge flow in a swipe-lockable ViewPager taken from the activity: page 0
 * collects the phone numbers, operator, value and date, page 1 shows a confirmation summary, and
 * page 2 takes the transactional password. All pages and their listeners read and write the one
 * RecargaModel held in model, which sendRecarga replaces with the server's result. Each request
 * builds or reuses a cached RecargaContract service from ApiClient before enqueueing, and
 * asynchronous handlers report back through this adapter. Pages are found again by the position
 * tag that instantiateItem sets, which onPageSelected and setLoading both depend on.
 */
package app.selvira

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import api.PatchRecargaCallback
import api.RealizaRecargaCallback
import api.RecargaOperadoraCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import api.client.MaskTextWatcher
import api.client.PasswordKeypadController
import app.clicks2.ClickDispatcher
import app.coroutine.ViewPagerUtils
import app.errors.NullResponseException
import app.home.PaymentFormClickListener
import app.pinentry.ClickHandler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.RecargaOperadoraResponseModel
import br.com.altelio.contadigital.model.response.RecargaOperadoraValorResponseModel
import br.com.altelio.contadigital.service.RecargaContract
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.ArrayList

/**
 * The activity's layout must already hold R.id.viewPager, since pager is looked up during
 * construction and the page listener is attached in init.
 */
class RechargePagerAdapter(
    val activity: AppCompatActivity
) : PagerAdapter() {

    val pager: SwipeLockableViewPager = activity.findViewById(R.id.viewPager)
    /**
     * Captured once at construction and written back after every page inflation, so each built
     * page restores the system UI flags the activity had when the adapter was created.
     */
    internal val savedUiVisibility: Int = activity.window.decorView.systemUiVisibility

    /**
     * Replaced wholesale by sendRecarga, so listeners read adapter.model at the moment they need
     * it instead of keeping their own reference.
     */
    var model = RecargaModel()
    var active = true
    /**
     * When true, page 1 hides its favourite checkbox each time it is selected.
     */
    var favoritesHidden = false
    val operadoras = ArrayList<RecargaOperadoraResponseModel>()
    val valores = ArrayList<RecargaOperadoraValorResponseModel>()

    init {
        // With a limit of one, reaching page 2 lets the pager destroy page 0, and going back
        // rebuilds it, which reruns all of page 0's setup in instantiateItem.
        pager.offscreenPageLimit = 1
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            // Only pages 1 and 2 react to selection; page 0 is fully set up when it is built.
            override fun onPageSelected(p0: Int) {
                when (p0) {
                    1 -> {
                        // Found through the position tag assigned in instantiateItem, so page 1
                        // must already be instantiated when it becomes selected.
                        val view: ViewGroup = pager.findViewWithTag(pager.currentItem)
                        val tvValor = view.findViewById<TextView>(R.id.tvValor)
                        val tvOperadora = view.findViewById<TextView>(R.id.tvOperadora)
                        val tvAgendadoData = view.findViewById<TextView>(R.id.tvAgendadoData)
                        val tvEstado = view.findViewById<TextView>(R.id.tvEstado)
                        val tvOperadoraCorpo = view.findViewById<TextView>(R.id.tvOperadoraCorpo)
                        val tvDdd = view.findViewById<TextView>(R.id.tvDdd)
                        val tvTelefone = view.findViewById<TextView>(R.id.tvTelefone)
                        val tvValorCorpo = view.findViewById<TextView>(R.id.tvValorCorpo)
                        val checkFavoritar = view.findViewById<CheckBox>(R.id.checkFavoritar)

                        checkFavoritar?.visibility = if (favoritesHidden) View.GONE else View.VISIBLE

                        // Two decimals with thousands grouping, then dots become commas; where the
                        // decimal separator is a dot, 25 formats as 25.00 and shows as R$ 25,00.
                        val decimalFormat = DecimalFormat("###,###,###,##0.00")
                        tvValor.text = "R$ " + decimalFormat.format(model.value).replace(".", ",")
                        tvOperadora.text = Html.fromHtml("Operadora <b>${model.operatorName}</b>")

                        // Dates are kept as yyyy-MM-dd and shown as dd/MM/yyyy; an unparsable date shows as ""
                        val hoje = SimpleDateFormat("yyyy-MM-dd").format(Date()).toString()
                        // Today is passed through the stored pattern and back, so it is compared
                        // with the scheduled date in the same dd/MM/yyyy form.
                        val hojeFormatada = try {
                            SimpleDateFormat("dd/MM/yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(hoje))
                        } catch (e: Exception) {
                            ""
                        }
                        val agendadaFormatada = try {
                            SimpleDateFormat("dd/MM/yyyy")
                                .format(SimpleDateFormat("yyyy-MM-dd").parse(model.scheduledDate.toString()))
                        } catch (e: Exception) {
                            ""
                        }

                        // Scheduling for the current day shows HOJE, a dash and the date; any
                        // other day shows only the dd/MM/yyyy date.
                        if (hojeFormatada == agendadaFormatada) {
                            val dataAgendada = try {
                                SimpleDateFormat("dd/MM/yyyy")
                                    .format(SimpleDateFormat("yyyy-MM-dd").parse(model.scheduledDate.toString()))
                            } catch (e: Exception) {
                                ""
                            }
                            tvAgendadoData.text = "HOJE - $dataAgendada"
                        } else {
                            val dataAgendada = try {
                                SimpleDateFormat("dd/MM/yyyy")
                                    .format(SimpleDateFormat("yyyy-MM-dd").parse(model.scheduledDate.toString()))
                            } catch (e: Exception) {
                                ""
                            }
                            tvAgendadoData.text = dataAgendada
                        }

                        // The summary is refilled on every selection, so changes made on page 0
                        // after page 1 was built still appear.
                        tvEstado.text = model.stateName
                        tvOperadoraCorpo.text = model.operatorName
                        tvDdd.text = model.ddd
                        tvTelefone.text = model.phone
                        tvValorCorpo.text = "R$ " + decimalFormat.format(model.value).replace(".", ",")
                        checkFavoritar.isChecked = model.isFavorite
                    }
                    2 -> {
                        // A new controller is made on each selection of page 2; its context
                        // supplies the password screen's root for recolouring, and the field is
                        // emptied so a return to this page never shows a previously typed
                        // password.
                        val passwordKeypadController = PasswordKeypadController(activity, false)
                        val passwordContext = passwordKeypadController.context

                        val clNovaSenhaTransacional = passwordContext.findViewById<ConstraintLayout>(R.id.clNovaSenhaTransacional)
                        clNovaSenhaTransacional?.setBackgroundColor(
                            ContextCompat.getColor(passwordContext, R.color.recargaStatusBar)
                        )

                        passwordKeypadController.passwordField?.setText("")
                        passwordKeypadController.updateConfirmState("")
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })
    }

    /**
     * The key removed here is the view itself, matching what instantiateItem returns and what
     * isViewFromObject compares.
     */
    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewGroup).removeView(`object` as View)
    }

    /**
     * Inflates the layout for the position, wires its listeners and requests, tags it and adds it
     * to the container; a position beyond 2 gets page 0's layout with only the back-button wiring.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(activity)
        val layout = when (position) {
            // Inflated without attaching, because the view is added to the container explicitly at
            // the end.
            0 -> layoutInflater.inflate(R.layout.recarga_principal, container, false) as ViewGroup
            1 -> layoutInflater.inflate(R.layout.recarga_confirmacao, container, false) as ViewGroup
            2 -> layoutInflater.inflate(R.layout.layout_senha_transacional, container, false) as ViewGroup
            else -> layoutInflater.inflate(R.layout.recarga_principal, container, false) as ViewGroup
        }

        when (position) {
            0 -> {
                val etDdd1 = layout.findViewById<EditText>(R.id.etDdd1)
                val etNumero1 = layout.findViewById<EditText>(R.id.etNumero1)
                // Each number field carries the mask watcher plus an auto-advance watcher; the 10
                // passed to the latter equals the length of the mask, and the DDD fields pass 2.
                etNumero1?.addTextChangedListener(MaskTextWatcher("#####-####", etNumero1, null))

                val etDdd2 = layout.findViewById<EditText>(R.id.etDdd2)
                val etNumero2 = layout.findViewById<EditText>(R.id.etNumero2)
                etNumero2.addTextChangedListener(MaskTextWatcher("#####-####", etNumero2, null))

                // The chain runs DDD 1, number 1, DDD 2, number 2, with null after the last field.
                etDdd1.addTextChangedListener(AutoAdvanceTextWatcher(etDdd1, 2, etNumero1, this))
                etNumero1.addTextChangedListener(AutoAdvanceTextWatcher(etNumero1, 10, etDdd2, this))
                etDdd2.addTextChangedListener(AutoAdvanceTextWatcher(etDdd2, 2, etNumero2, this))
                etNumero2.addTextChangedListener(AutoAdvanceTextWatcher(etNumero2, 10, null, this))
                // Only the last number field gets a focus listener, and it receives all four
                // fields.
                etNumero2.onFocusChangeListener = PhoneFocusListener(this,
                    etDdd1, etNumero1, etDdd2, etNumero2
                )

                val cladorasOperador = layout.findViewById<ConstraintLayout>(R.id.clValor)

                val spValor = layout.findViewById<Spinner?>(R.id.spValor)
                spValor?.onItemSelectedListener = ValorSelectedListener(this)

                val spOperadora = layout.findViewById<Spinner?>(R.id.spOperadora)
                spOperadora?.onItemSelectedListener =
                    OperadoraSelectedListener(this, cladorasOperador, layout)

                // Operators are requested every time page 0 is built, so a page 0 rebuilt while
                // another page is current also gets its operator list; the earlier list is emptied
                // first, since the handler appends to it.
                operadoras.clear()
                // The service comes from ApiClient's cache when present; otherwise the Retrofit
                // instance is created if missing and kept on the client, and the generated
                // RecargaContract is cached, throwing NullResponseException(0) if create gives
                // null. The same block recurs for page 2 and in sendRecarga.
                run {
                    val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
                    val serviceCache = apiClient.serviceCache
                    val recargaContract = if (serviceCache.containsKey(RecargaContract::class.java)) {
                        serviceCache[RecargaContract::class.java] as RecargaContract
                    } else {
                        val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                        apiClient.retrofit = retrofit
                        val service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
                        serviceCache[RecargaContract::class.java] = service
                        service
                    }
                    // With no account data the account id argument is the text null, since
                    // toString on a null receiver returns that; the result flows through
                    // RecargaOperadoraCallback to OperadorasLoadedHandler together with the
                    // operator spinner.
                    recargaContract
                        .getOperadoras(
                            ApiConfig.current.applicationClientId,
                            ApiClient.sessionId,
                            ApiClient.accountData?.id.toString()
                        )
                        .enqueue(
                            RecargaOperadoraCallback(
                                OperadorasLoadedHandler(
                                    this,
                                    spOperadora
                                ),
                                activity
                            )
                        )
                }

                // dateFormat is the display pattern and dateFormatRef the stored one; label is
                // today in display form and is later handed to the date listener as its today
                // text.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                val dateFormatRef = SimpleDateFormat("yyyy-MM-dd")
                val label = dateFormat.format(Date()).toString()
                // Runs on every build of page 0, so a rebuild after visiting page 2 resets the
                // scheduled date and its label to today.
                model.scheduledDate = dateFormatRef.format(Date()).toString()

                val tvDataHoje = layout.findViewById<TextView>(R.id.tvDataHoje)
                tvDataHoje?.text = "Hoje ($label)"

                val vwDataAgendar = layout.findViewById<View>(R.id.vwDataAgendar)
                vwDataAgendar?.setOnClickListener(
                    DateFieldClickListener(this, dateFormatRef, tvDataHoje, label, dateFormat)
                )

                val vwBgSaldo1 = layout.findViewById<View>(R.id.vwBgSaldo)
                vwBgSaldo1.setOnClickListener(
                    ClickDispatcher(
                        layout,
                        this,
                        27
                    )
                )

                val vwListaFavoritos = layout.findViewById<View>(R.id.vwListaFavoritos)
                vwListaFavoritos.setOnClickListener(
                    ToolbarClickListener(this, 2)
                )

                val btAvancar = layout.findViewById<Button>(R.id.btAvancar)
                btAvancar?.setOnClickListener(
                    PaymentFormClickListener(
                        this,
                        etDdd1,
                        etNumero1,
                        etDdd2,
                        etNumero2,
                        layout,
                        1
                    )
                )

                val ivAgenda = layout.findViewById<ImageView>(R.id.ivAgenda)
                ivAgenda.setOnClickListener(
                    ToolbarClickListener(this, 3)
                )
            }
            // Page 1 only wires listeners here; its summary texts are filled in onPageSelected
            // because model keeps changing after this page is built.
            1 -> {
                val tvRecorrente = layout.findViewById<TextView>(R.id.tvRecorrente)
                val spRecorrente = layout.findViewById<Spinner?>(R.id.spRecorrente)
                // The recurrence spinner writes model.recurrenceMonth through its selection
                // listener.
                spRecorrente?.onItemSelectedListener = RecorrenteSelectionListener(this)

                tvRecorrente?.setOnClickListener(
                    ClickHandler(
                        this,
                        layout,
                        spRecorrente,
                        7
                    )
                )

                val btAvancar = layout.findViewById<Button>(R.id.btAvancar)
                btAvancar?.setOnClickListener(
                    ToolbarClickListener(this, 1)
                )

                val checkFavoritar = layout.findViewById<CheckBox>(R.id.checkFavoritar)
                checkFavoritar.setOnClickListener(
                    ClickDispatcher(
                        checkFavoritar,
                        this,
                        26
                    )
                )
            }
            2 -> {
                // The keypad hands over the encrypted password, token and system agent id; they
                // are wrapped in a RequestSenhaModel as the body of realizaRecarga for model.id,
                // and the result goes through RealizaRecargaCallback to ComprovanteHandler.
                PasswordKeypadController(activity, false)
                    .bindViews(layout) { senhaCriptografada, token, systemAgentId ->
                        val response = RequestSenhaModel(senhaCriptografada, token, systemAgentId)

                        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
                        val serviceCache = apiClient.serviceCache
                        val recargaContract = if (serviceCache.containsKey(RecargaContract::class.java)) {
                            serviceCache[RecargaContract::class.java] as RecargaContract
                        } else {
                            val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                            apiClient.retrofit = retrofit
                            val service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
                            serviceCache[RecargaContract::class.java] = service
                            service
                        }
                        recargaContract
                            .realizaRecarga(
                                ApiConfig.current.applicationClientId,
                                ApiClient.sessionId,
                                ApiClient.accountData?.id.toString(),
                                model.id.toString(),
                                response
                            )
                            .enqueue(
                                RealizaRecargaCallback(
                                    ComprovanteHandler(this),
                                    activity
                                )
                            )
                    }
            }
        }

        // Done after every inflation, the fallback position included.
        activity.window.decorView.systemUiVisibility = savedUiVisibility

        // Every page whose layout has ivVoltar gets the same back-button listener.
        val ivVoltar: ImageView? = layout.findViewById(R.id.ivVoltar)
        ivVoltar?.setOnClickListener(
            ToolbarClickListener(this, 0)
        )

        // The tag is the Int position; lookups compare it against pager.currentItem, so it must
        // stay an Int for findViewWithTag to match.
        layout.tag = position
        container.addView(layout)
        return layout
    }

    /**
     * Must stay in step with the position branches in instantiateItem and onPageSelected.
     */
    override fun getCount() = 3

    /**
     * A page is its own key, since instantiateItem returns the view it added.
     */
    override fun isViewFromObject(p0: View, p1: Any) = p0 == p1

    /**
     * Besides showing or hiding the current page's optional progress bar, stores the flag in
     * ApiClient.loggedIn, which sendRecarga's callback reads; the current page must be attached,
     * since the tag lookup's result is used directly.
     */
    fun setLoading(loading: Boolean) {
        ApiClient.loggedIn = loading
        pager
            .findViewWithTag<ViewGroup>(pager.currentItem)
            .findViewById<ProgressBar?>(R.id.progressBar)
            ?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Turns loading on, sends the whole model through patchRecarga for model.id, and on success
     * replaces model with the returned one, turns loading off, hides the keyboard and may advance
     * one page.
     */
    fun sendRecarga() {
        setLoading(true)

        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        val serviceCache = apiClient.serviceCache
        val recargaContract = if (serviceCache.containsKey(RecargaContract::class.java)) {
            serviceCache[RecargaContract::class.java] as RecargaContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
            serviceCache[RecargaContract::class.java] = service
            service
        }
        recargaContract
            .patchRecarga(
                ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id.toString(),
                model.id.toString(),
                model
            )
            .enqueue(
                PatchRecargaCallback(
                    { result ->
                        model = result
                        setLoading(false)
                        DeviceUtils.hideKeyboard(activity)
                        // For example from page 1, currentItem + 1 is 2, within the limit, so when
                        // loggedIn is false the pager moves on to page 2.
                        if (!ApiClient.loggedIn && pager.currentItem + 1 <= 3) {
                            ViewPagerUtils.advancePage(pager, 1)
                        }
                    },
                    activity
                )
            )
    }

    /**
     * The checkbox is looked up on the whole activity rather than on a page, so only an attached
     * page is updated; page 1 also rereads isFavorite whenever it is selected.
     */
    fun clearFavorite() {
        model.contactName = ""
        model.isFavorite = false
        activity.findViewById<CheckBox?>(R.id.checkFavoritar)?.isChecked = false
    }

    /**
     * Both DDD and number must equal their confirmation copies; any difference, even one digit of
     * the number with matching DDDs, shows a long toast and returns false.
     */
    fun phonesMatch(): Boolean {
        if (model.ddd != model.confirmDdd || model.phone != model.confirmPhone) {
            Toast.makeText(
                activity,
                "DDD ou número de telefone diferentes, confira os dados para avançar.",
                Toast.LENGTH_LONG
            ).show()
            return false
        } else {
            return true
        }
    }

}
