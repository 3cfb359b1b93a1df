/*
 * Shows the Pix statement and reloads it whenever the statement filter dialog returns a choice.
 * onCreate sets a five-day date window and loads the list with the default filters. It then hides
 * the previous-balance texts and wires the header and filter label to StatementClickListener.
 * loadExtrato copies launchFilter, periodFilter and the two dates into the single shared request.
 * It then gets a cached PixStatementManagerContract service and enqueues getExtrato, and
 * PixStatementCallback receives the result with a clear handler and a list handler.
 * onFiltroAplicado saves the new choices, updates the filter chips and badge count, and calls
 * loadExtrato again.
 */
package br.com.altelio.contadigital.ui.pix.extrato

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixStatementLaunchEnum
import br.com.altelio.contadigital.enums.PixStatementPeriodEnum
import br.com.altelio.contadigital.model.request.GetExtratoPixRequest
import br.com.altelio.contadigital.service.PixStatementManagerContract
import ui.dialog.OpcoesExtratoDialog
import ui.dialog.OpcoesExtratoDialog.OpcaoLancamento
import ui.dialog.OpcoesExtratoDialog.OpcaoPeriodo
import ui.dialog.OpcoesExtratoDialog.TipoTransacao
import app.errors.NullResponseException
import api.client.ApiConfig
import api.client.DeviceUtils
import app.binding.ExtratoInicioBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.pix.statement.StatementClearHandler
import app.pix.statement.StatementClickListener
import app.pix.statement.StatementListHandler
import api.ApiClient
import api.PixStatementCallback
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixReceiptReport
import br.com.altelio.contadigital.model.request.PostReportRequest

/**
 * As a FiltroListener, the activity gets each confirmed filter selection through onFiltroAplicado.
 */
class DaldaRixActivity : BaseActivity2(), OpcoesExtratoDialog.FiltroListener {

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    lateinit var binding: ExtratoInicioBinding

    // Requisição.
    val request =
        GetExtratoPixRequest(PixStatementLaunchEnum.All, PixStatementPeriodEnum.PreDefined, 5)

    // Filtros.
    var launchFilter: OpcaoLancamento = OpcaoLancamento.Tudo
    /**
     * Dias5 together with OpcaoLancamento.Tudo is the default that onFiltroAplicado treats as no
     * filter, and it matches the request's initial five days.
     */
    var periodFilter: OpcaoPeriodo = OpcaoPeriodo.Dias5
    /**
     * Both dates must be assigned before loadExtrato reads them for Personalizado; onCreate sets
     * them before its first load.
     */
    lateinit var mFiltroDataIni: Date
    lateinit var mFiltroDataFim: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExtratoInicioBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Header.
        initHeader()

        // Layout e período inicial do filtro.
        with (binding) {

            contentRoot.post(ActivityViewSetupTask(this@DaldaRixActivity, 19))

            // The end date is taken before the Calendar is moved back, so on the 10th the window
            // runs from the 5th to the 10th at the same time of day.
            val today = Calendar.getInstance()
            mFiltroDataFim = today.time
            today.add(Calendar.DAY_OF_YEAR, -5)
            mFiltroDataIni = today.time
        }

        // The first load runs with the field defaults, Tudo and Dias5.
        loadExtrato()

        // The view's own MarginLayoutParams are changed in place and set back, so the invisible
        // label keeps its size but loses its top margin.
        val noSpaceLayoutParams = (binding.previousBalanceText.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = 0 }
        binding.previousBalanceText.run {
            visibility = View.INVISIBLE
            layoutParams = noSpaceLayoutParams
        }

        binding.previousBalanceValueText.visibility = View.INVISIBLE

        // Efeitos dos botões.
        headerBinding().imageView.setOnClickListener(StatementClickListener(this, 0))
        // Both listeners are StatementClickListener, told apart only by the integer passed with
        // the activity.
        binding.filterText.setOnClickListener(StatementClickListener(this, 1))

        binding.calendarIcon.visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        // Back does the same as tapping the header image, which carries StatementClickListener
        // code 0.
        headerBinding().imageView.performClick()
    }

    /**
     * Runs once the card has slid out: the screen closes.
     */
    class TransitionCallback(val activity: DaldaRixActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Shares or shows the receipt the server renders for a statement entry.
     */
    fun handleReportAction(action: Int, postReportRequest: PostReportRequest) {
        // The action code and request are passed straight to PixReceiptReport with this activity.
        PixReceiptReport.shareReport(this, action, postReportRequest)
    }

    // ********************************************************************** \\
    // *** FUNÇÕES DE SUPORTE - INICIALIZAÇÕES                            *** \\
    // ********************************************************************** \\

    private fun initHeader() {

        headerBinding().titleView.text = "Extrato Pix"

    }

    // ********************************************************************** \\
    // *** FUNÇÕES DE SUPORTE - EXTRATO                                   *** \\
    // ********************************************************************** \\

    @SuppressLint("WrongConstant")
    @Suppress("DEPRECATION")
    fun loadExtrato() {

        // The keyboard is hidden on each load, including reloads triggered by a new filter.
        DeviceUtils.hideKeyboard(this)

        // Limpando a lista de valores.
        binding.extractList.adapter = null

        // Filtro de período.
        request.period = PixStatementPeriodEnum.PreDefined
        // request is one object reused across loads, so dates and period are reset first;
        // otherwise a previous Personalizado range would remain in a later preset request.
        request.initialDate = null
        request.finalDate = null
        when (periodFilter) {
            // For example, Dias10 leaves the request as PreDefined with periodInDays 10 and both
            // dates null.
            OpcaoPeriodo.Dias5 -> { request.periodInDays = 5 }
            OpcaoPeriodo.Dias10 -> { request.periodInDays = 10 }
            OpcaoPeriodo.Dias60 -> { request.periodInDays = 60 }
            OpcaoPeriodo.Personalizado -> {
                request.initialDate = try {
                    // The pattern ends with Z, so the zone is written as a numeric offset such as
                    // -0300, in the device's default time zone.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(mFiltroDataIni)
                } catch (ignored: Exception) {
                    ""
                }
                request.finalDate = try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(mFiltroDataFim)
                } catch (ignored: Exception) {
                    ""
                }
                // A custom range sends the two formatted dates with period Custom and no day
                // count.
                request.period = PixStatementPeriodEnum.Custom
                request.periodInDays = null
            }
        }

        // Filtro de modalidade.
        when (launchFilter) {
            // Each dialog launch option maps to one PixStatementLaunchEnum value, with Tudo
            // sending All.
            OpcaoLancamento.Tudo ->
                { request.pixStatementLaunch = PixStatementLaunchEnum.All }
            OpcaoLancamento.Entrada ->
                { request.pixStatementLaunch = PixStatementLaunchEnum.EffectiveCredit }
            OpcaoLancamento.Saida ->
                { request.pixStatementLaunch = PixStatementLaunchEnum.EffectiveDebit }
            OpcaoLancamento.Agendado ->
                { request.pixStatementLaunch = PixStatementLaunchEnum.Scheduled }
        }

        // Montando serviço para cachear os dados.
        val apiConfig = ApiConfig.current
        // A new ApiClient is built on each load from the current ApiConfig's statement manager URL
        // and accept value.
        val apiClient = ApiClient(apiConfig.pixStatementManagerUrl, apiConfig.accept)
        val serviceCache = apiClient.serviceCache
        // The service comes from apiClient.serviceCache when already there; otherwise it is
        // created from the existing or newly built Retrofit instance, which is kept on the client,
        // and then stored in the cache.
        val client = if (serviceCache.containsKey(PixStatementManagerContract::class.java)) {
            serviceCache[PixStatementManagerContract::class.java] as PixStatementManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(PixStatementManagerContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[PixStatementManagerContract::class.java] = service
            service
        }

        // Preparando handlers.
        val clearHandler = StatementClearHandler(this@DaldaRixActivity)
        // Both handlers are given to PixStatementCallback, which receives the response for this
        // activity.
        val resultHandler = StatementListHandler(this@DaldaRixActivity)

        // The request is enqueued, so loadExtrato returns at once and the statement list is filled
        // later through the callback.
        val logId = apiConfig.applicationClientId
        val sessionId = ApiClient.sessionId
        val accountId = ApiClient.accountData?.id
        val token = ApiClient.refreshToken

        // Requisitando o web service ao gerenciador.
        client.getExtrato(logId, token!!, logId, sessionId, accountId!!, request).enqueue(
            PixStatementCallback(
                this@DaldaRixActivity,
                clearHandler,
                resultHandler
            )
        )

    }

    // ********************************************************************** \\
    // *** INTERFACE OpcoesExtratoDialog.FiltroListener - IMPLEMENTAÇÃO   *** \\
    // ********************************************************************** \\

    override fun onFiltroAplicado(
        tipoTransacao: TipoTransacao?,
        opcaoLancamento: OpcaoLancamento,
        opcaoPeriodo: OpcaoPeriodo,
        dataInicio: Date,
        dataFim: Date
    ) {

        // Salvando os filtros selecionados.
        launchFilter = opcaoLancamento
        // These saved values are what the following loadExtrato reads.
        periodFilter = opcaoPeriodo
        // The dates are stored for every period, but loadExtrato reads them only when the period
        // is Personalizado.
        mFiltroDataIni = dataInicio
        mFiltroDataFim = dataFim

        // Guardando a quantidade de filtros.
        var filterRequestCount = 0
        // typeRadio is hidden on every application, whatever tipoTransacao holds.
        binding.typeRadio.visibility = View.GONE

        // Tudo with Dias5 is the default selection, so no chip or count is shown and the label
        // returns to the plain extrato_filtrar text.
        if (opcaoLancamento == OpcaoLancamento.Tudo && opcaoPeriodo == OpcaoPeriodo.Dias5) {
            binding.filterLayout.visibility = View.GONE
            binding.filterText.text = getString(R.string.extrato_filtrar)
        } else {
            // Opção de lançamento.
            if (opcaoLancamento != OpcaoLancamento.Tudo) {
                // Only non-default choices are counted, so inside this branch the count is 1 or 2.
                filterRequestCount++
                binding.launchRadio.visibility = View.VISIBLE
                // Tudo cannot reach this when, so its empty branch never changes the label.
                when (opcaoLancamento) {
                    OpcaoLancamento.Entrada -> binding.launchRadio.text =
                        getString(R.string.extrato_lancamento_entrada)
                    OpcaoLancamento.Saida -> binding.launchRadio.text =
                        getString(R.string.extrato_lancamento_saida)
                    OpcaoLancamento.Agendado -> binding.launchRadio.text =
                        getString(R.string.extrato_lancamento_agendados)
                    else -> {
                    }
                }
            } else {
                binding.launchRadio.visibility = View.GONE
            }

            // Opção de período.
            if (opcaoPeriodo != OpcaoPeriodo.Dias5) {
                // Dias5 is the default period, so it adds no count and hides periodRadio.
                filterRequestCount++
                binding.periodRadio.visibility = View.VISIBLE
                when (opcaoPeriodo) {
                    OpcaoPeriodo.Dias10 -> binding.periodRadio.text =
                        getString(R.string.extrato_periodo_10dias)
                    OpcaoPeriodo.Dias60 -> binding.periodRadio.text =
                        getString(R.string.extrato_periodo_60dias)
                    OpcaoPeriodo.Personalizado -> binding.periodRadio.text =
                        getString(R.string.extrato_periodo_personalizado)
                    else -> {
                    }
                }
            } else {
                binding.periodRadio.visibility = View.GONE
            }

            // For example, Agendado with Dias60 gives "(2) " followed by the extrato_filtrar
            // text.
            binding.filterText.text = "($filterRequestCount) ${getString(R.string.extrato_filtrar)}"
            // The filter area is shown only when at least one choice differs from the default.
            binding.filterLayout.visibility = View.VISIBLE
        }

        // Carregando o extrato conforme os filtros selecionados.
        loadExtrato()
    }

}
