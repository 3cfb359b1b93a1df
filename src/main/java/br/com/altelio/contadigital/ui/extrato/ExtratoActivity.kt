/*
 * Shows the account statement screen: it loads statement entries for a date range, lets the user
 * narrow them by transaction kind, direction and period through OpcoesExtratoDialog, and opens a
 * receipt per entry. Filter state lives in the activity's fields. The dialog is seeded from them
 * and reports back through onFiltroAplicado, which stores the new values, rebuilds the filter
 * chips and reloads. carregarExtrato sends the range to AccountApiClient with an
 * ExtratoLoadCallback and an ExtratoErrorHandler built on this activity, and filtrarExtrato reads
 * the same fields from the activity it is given to prune a fetched list. The date fields must be
 * set before any load.
 */
package br.com.altelio.contadigital.ui.extrato

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import br.com.altelio.contadigital.R
import api.AccountApiClient
import api.TransferService
import api.client.DeviceUtils
import app.binding.ExtratoInicioBinding
import app.binding.StepBinding
import app.pinentry.BaseActivity2
import extrato.ExtratoErrorHandler
import extrato.ExtratoLoadCallback
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.ExtratoResponseModel
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import ui.dialog.OpcoesExtratoDialog
import ui.dialog.OpcoesExtratoDialog.OpcaoLancamento
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ExtratoActivity : BaseActivity2(), OpcoesExtratoDialog.FiltroListener {

    lateinit var binding: ExtratoInicioBinding
    /**
     * These defaults are exactly the combination onFiltroAplicado treats as unfiltered: all kinds,
     * all directions and the five-day period.
     */
    var filtroTipo: OpcoesExtratoDialog.TipoTransacao = OpcoesExtratoDialog.TipoTransacao.Tudo
    var filtroLancamento: OpcoesExtratoDialog.OpcaoLancamento = OpcoesExtratoDialog.OpcaoLancamento.Tudo
    var filtroPeriodo: OpcoesExtratoDialog.OpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Dias5
    /**
     * Bounds of the statement query. onCreate sets them to the range from five days ago to now,
     * and every applied filter then replaces them. Reading either before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFiltroDataIni: Date
    lateinit var mFiltroDataFim: Date


    fun usesDrawer(): Boolean {
        return false
    }

    fun usesBottomNav(): Boolean {
        return false
    }

    /**
     * Deletes the scheduled operation with the given password request. On success it runs fnFinish
     * first, then shows a toast and reloads the statement so the cancelled entry is refetched.
     */
    fun cancelarAgendamento(idPagamento: String, requestSenhaModel: RequestSenhaModel, fnFinish: () -> Any) {
        TransferService(this).deleteTransfer(
            idPagamento, requestSenhaModel,
            onSuccess = {
                fnFinish()
                Toast.makeText(
                    this,
                    getString(R.string.agendamento_cancelado_com_sucesso),
                    Toast.LENGTH_LONG
                ).show()
                carregarExtrato()
            }, error = {
            }
        )
    }

    /**
     * Formats both bounds as a four-digit year, month and day joined by hyphens. It then clears
     * the list so old rows are not shown during the load, and starts the fetch, whose results and
     * failures arrive through the two callback objects. An exception thrown while starting leaves
     * the list empty.
     */
    fun carregarExtrato() {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val dataIni = format.format(mFiltroDataIni)
        val dataFim = format.format(mFiltroDataFim)

        try {
            DeviceUtils.hideKeyboard(this)

            binding.extractList.adapter = null
            AccountApiClient(this).fetchBankStatements(
                dataIni, dataFim,
                ExtratoLoadCallback(this),
                ExtratoErrorHandler(this)
            )
        } catch (e: Exception) {
            binding.extractList.adapter = null
        }
    }

    /**
     * Back does what the header arrow does, and that arrow's listener, set in onCreate, finishes
     * the activity.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    override fun onFiltroAplicado(
        tipoTransacao: OpcoesExtratoDialog.TipoTransacao?,
        opcaoLancamento: OpcoesExtratoDialog.OpcaoLancamento,
        opcaoPeriodo: OpcoesExtratoDialog.OpcaoPeriodo,
        dataInicio: Date,
        dataFim: Date
    ) {
        // A null kind throws here. The other values are stored as given before the chips are
        // rebuilt.
        filtroTipo = tipoTransacao!!
        filtroLancamento = opcaoLancamento
        filtroPeriodo = opcaoPeriodo
        mFiltroDataIni = dataInicio
        mFiltroDataFim = dataFim

        // Counts the non-default filters for the label. For example, Pix plus Saida with the
        // five-day period gives 2, so the text becomes "(2) " followed by the filter string.
        var amountOfFilters = 0

        // With all three at their defaults, the chip row is hidden and the label carries no count.
        if (filtroTipo == OpcoesExtratoDialog.TipoTransacao.Tudo &&
            filtroLancamento == OpcoesExtratoDialog.OpcaoLancamento.Tudo &&
            filtroPeriodo == OpcoesExtratoDialog.OpcaoPeriodo.Dias5
        ) {
            binding.filterLayout.visibility = View.GONE
            binding.filterText.text = getString(R.string.extrato_filtrar)
        } else {
            if (filtroTipo != OpcoesExtratoDialog.TipoTransacao.Tudo) {
                amountOfFilters += 1
                binding.typeRadio.visibility = View.VISIBLE

                // Kinds without a case here keep whatever chip text was set before.
                when (filtroTipo) {
                    OpcoesExtratoDialog.TipoTransacao.Transferencia -> {
                        (binding.typeRadio as RadioButton).text = getString(R.string.extrato_tipo_transferencia)
                    }
                    OpcoesExtratoDialog.TipoTransacao.Recarga -> {
                        (binding.typeRadio as RadioButton).text = getString(R.string.extrato_tipo_recarga)
                    }
                    OpcoesExtratoDialog.TipoTransacao.Pagamento -> {
                        (binding.typeRadio as RadioButton).text = getString(R.string.extrato_tipo_pagamento)
                    }
                    OpcoesExtratoDialog.TipoTransacao.Cartao -> {
                        (binding.typeRadio as RadioButton).text = getString(R.string.extrato_tipo_cartao)
                    }
                    OpcoesExtratoDialog.TipoTransacao.Pix -> {
                        (binding.typeRadio as RadioButton).text = getString(R.string.extrato_tipo_pix)
                    }
                    else -> {
                    }
                }
            } else {
                binding.typeRadio.visibility = View.GONE
            }

            if (filtroLancamento != OpcoesExtratoDialog.OpcaoLancamento.Tudo) {
                amountOfFilters += 1
                binding.launchRadio.visibility = View.VISIBLE

                // A direction without a case keeps the previous chip text.
                when (filtroLancamento) {
                    OpcoesExtratoDialog.OpcaoLancamento.Entrada -> {
                        binding.launchRadio.text = getString(R.string.extrato_lancamento_entrada)
                    }
                    OpcoesExtratoDialog.OpcaoLancamento.Saida -> {
                        binding.launchRadio.text = getString(R.string.extrato_lancamento_saida)
                    }
                    OpcoesExtratoDialog.OpcaoLancamento.Agendado -> {
                        binding.launchRadio.text = getString(R.string.extrato_lancamento_agendados)
                    }
                    else -> {
                    }
                }
            } else {
                binding.launchRadio.visibility = View.GONE
            }

            if (filtroPeriodo != OpcoesExtratoDialog.OpcaoPeriodo.Dias5) {
                amountOfFilters += 1
                (binding.periodRadio as RadioButton).visibility = View.VISIBLE

                // Dias5 never reaches this point, and any period without a case keeps the previous
                // chip text.
                when (filtroPeriodo) {
                    OpcoesExtratoDialog.OpcaoPeriodo.Dias10 -> {
                        (binding.periodRadio as RadioButton).text = getString(R.string.extrato_periodo_10dias)
                    }
                    OpcoesExtratoDialog.OpcaoPeriodo.Dias60 -> {
                        (binding.periodRadio as RadioButton).text = getString(R.string.extrato_periodo_60dias)
                    }
                    OpcoesExtratoDialog.OpcaoPeriodo.Personalizado -> {
                        (binding.periodRadio as RadioButton).text = getString(R.string.extrato_periodo_personalizado)
                    }
                    else -> {
                    }
                }
            } else {
                (binding.periodRadio as RadioButton).visibility = View.GONE
            }

            binding.filterText.text =
                "(" + amountOfFilters.toString() + ") " + getString(
                    R.string.extrato_filtrar
                )
            binding.filterLayout.visibility = View.VISIBLE
        }

        // Reloads in every case, so applying an unchanged filter still refetches.
        carregarExtrato()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExtratoInicioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before the first headerBinding() call below.
        itensCabecalhoModeloNovoBinding = binding.secondItem as StepBinding
        headerBinding().titleView.text = getString(R.string.extrato_title)
        // The posted load runs after onCreate returns, by which time the date range below has been
        // set.
        binding.contentRoot.post {
            carregarExtrato()
        }

        // Default range: the end is now and the start is the same moment five days earlier, which
        // matches Dias5.
        val calendar = Calendar.getInstance()
        mFiltroDataFim = calendar.time
        calendar.add(Calendar.DAY_OF_YEAR, -5)
        mFiltroDataIni = calendar.time

        carregarExtrato()

        headerBinding().imageView.setOnClickListener {
            finish()
        }

        // Opens the filter dialog seeded with the current filters, and its result comes back
        // through onFiltroAplicado.
        binding.filterText.setOnClickListener {
            val dialog = OpcoesExtratoDialog().apply {
                tipoTransacao = filtroTipo
                mOpcaoLancamento = filtroLancamento
                mOpcaoPeriodo = filtroPeriodo
                mFiltroDataIni = this@ExtratoActivity.mFiltroDataIni
                mFiltroDataFim = this@ExtratoActivity.mFiltroDataFim
            }
            dialog.show(this.supportFragmentManager, "")
        }

        // Opens the same dialog with the period preset to Personalizado, while kind, direction and
        // dates carry over.
        binding.calendarIcon.setOnClickListener {
            val dialog = OpcoesExtratoDialog().apply {
                tipoTransacao = filtroTipo
                mOpcaoLancamento = filtroLancamento
                mOpcaoPeriodo = OpcoesExtratoDialog.OpcaoPeriodo.Personalizado
                mFiltroDataIni = this@ExtratoActivity.mFiltroDataIni
                mFiltroDataFim = this@ExtratoActivity.mFiltroDataFim
            }
            dialog.show(this.supportFragmentManager, "")
        }
    }

    /**
     * Opens the receipt of an operation by its id (the receipt screen reads it as "nsu"), of the
     * entry's own kind, by prefix: transfers ("DOC", "TEC", "TED"), top-ups ("REC") or payments.
     */
    fun openDetails(id: String?, type: String) {
        // Matches by prefix. For example, "TED..." opens the transfer receipt and "REC..." the
        // top-up one, while any other type, including "PIX" or "CTD", falls to the payment
        // receipt.
        val receipt = when {
            type.startsWith("DOC") || type.startsWith("TEC") || type.startsWith("TED") -> TransferenciaComprovanteActivity::class.java
            type.startsWith("REC") -> RecargaComprovanteActivity::class.java
            else -> PagamentoComprovanteActivity::class.java
        }
        startActivity(Intent(this, receipt).putExtra("nsu", id))
    }

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: ExtratoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    companion object {
        /**
         * Builds a new list, in input order, of the entries that match the activity's current
         * filters, then prunes balance lines, meaning descriptions containing "SALDO". A null or
         * empty input yields an empty list, and remoteTransfer decides whether Agendado keeps
         * anything.
         */
        fun filtrarExtrato(
            contexto: ExtratoActivity,
            listaEntrada: ArrayList<ExtratoResponseModel>?,
            remoteTransfer: Boolean
        ): ArrayList<ExtratoResponseModel> {
            val listaSaida = ArrayList<ExtratoResponseModel>()
            if (listaEntrada != null && listaEntrada.size > 0) {
                for (model in listaEntrada) {
                    // Balance lines skip every filter check and are always kept in this pass. A
                    // null description becomes the text "null" and does not count as one.
                    val saldoInicio = model.description.toString().indexOf("SALDO") >= 0
                    var isValid = true

                    if (!saldoInicio) {
                        // Zero-value entries with id "0" are never listed
                        val saldoAgendado = model.value == "0.00" && model.id == "0"
                        isValid = !saldoAgendado

                        if (isValid &&
                            contexto.filtroLancamento != OpcaoLancamento.Tudo &&
                            contexto.filtroLancamento != OpcaoLancamento.Agendado
                        ) {
                            // Direction comes from the sign in the text: "-15.00" counts as
                            // outgoing and "15.00" as incoming.
                            val lancamentoEntrada = !model.value.contains("-")

                            isValid = contexto.filtroLancamento == OpcaoLancamento.Entrada && lancamentoEntrada ||
                                    contexto.filtroLancamento == OpcaoLancamento.Saida && !lancamentoEntrada
                        }

                        // With Agendado selected, non-balance entries survive only when
                        // remoteTransfer is true.
                        if (isValid && contexto.filtroLancamento == OpcaoLancamento.Agendado && !remoteTransfer) {
                            isValid = false
                        }

                        // Each kind replaces isValid with its own code check, so entries whose
                        // paymentType matches none of the listed codes are dropped.
                        if (isValid && contexto.filtroTipo != OpcoesExtratoDialog.TipoTransacao.Tudo) {
                            if (contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Pagamento) {
                                isValid = model.paymentType == "TIT" || model.paymentType == "CNV"
                            }

                            if (contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Transferencia) {
                                isValid =
                                    model.paymentType == "TED" || model.paymentType == "TEC" ||
                                            model.paymentType == "DOC"
                            }

                            if (contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Recarga) {
                                isValid = model.paymentType == "REC"
                            }

                            if (contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Cartao) {
                                isValid = model.paymentType == "CTD"
                            }

                            if (contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Pix) {
                                isValid = model.paymentType == "PIX"
                            }
                        }
                    }

                    if (saldoInicio) {
                        listaSaida.add(model)
                    } else {
                        if (isValid) {
                            listaSaida.add(model)
                        }
                    }
                }

                // With no direction or kind filter, a "SALDO DO DIA" line directly followed by
                // another balance line is removed. For example, [SALDO DO DIA, SALDO ANTERIOR, X,
                // SALDO DO DIA] loses only its first item.
                if (contexto.filtroLancamento == OpcaoLancamento.Tudo &&
                    contexto.filtroTipo == OpcoesExtratoDialog.TipoTransacao.Tudo
                ) {
                    var indexForRemoval = 0
                    var saldoInicialDia: String?
                    var saldoFinalDia: String

                    // The loop is bounded by size minus one because each step reads the next item.
                    // A removal keeps the index, so a run of day lines collapses one by one, and
                    // the last item is never tested as the first of a pair.
                    while (indexForRemoval < listaSaida.size - 1) {
                        saldoInicialDia = listaSaida[indexForRemoval].description
                        saldoFinalDia = listaSaida[indexForRemoval + 1].description.toString()

                        if (saldoInicialDia == "SALDO DO DIA" && saldoFinalDia.indexOf("SALDO") >= 0) {
                            listaSaida.removeAt(indexForRemoval)
                        } else {
                            indexForRemoval++
                        }
                    }
                } else {
                    var indexForRemoval = 0
                    var saldoInicialDia: String

                    // With any filter active, every balance line is removed. The index advances
                    // only when nothing was removed, so consecutive balance lines are all caught.
                    while (indexForRemoval < listaSaida.size) {
                        saldoInicialDia = listaSaida[indexForRemoval].description.toString()

                        if (saldoInicialDia.indexOf("SALDO") >= 0) {
                            listaSaida.removeAt(indexForRemoval)
                        } else {
                            indexForRemoval++
                        }
                    }
                }
                // A list reduced to one balance line is emptied. This can only happen in the
                // unfiltered branch, since the other branch already removed every balance line.
                if (listaSaida.size == 1 && listaSaida[0].description.toString().indexOf("SALDO") >= 0) {
                    listaSaida.removeAt(0)
                }

                return listaSaida
            } else {
                return listaSaida
            }
        }
    }
}
