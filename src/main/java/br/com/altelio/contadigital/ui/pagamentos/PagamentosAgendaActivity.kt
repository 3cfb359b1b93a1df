/*
 * Lists the account's scheduled payments that can be cancelled. onCreate sets the header, then
 * requests the payments from today (date as yyyy-MM-dd, last argument empty) with a newly built
 * Retrofit. The ApiCallback success lambda keeps only the items with canCancel. It inflates one
 * row per item straight into the llConteudo LinearLayout, with no adapter.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import api.ApiCallback
import api.ApiClient
import api.client.ApiConfig
import api.client.FormatUtils
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PagamentoResponseModel
import br.com.altelio.contadigital.service.PagamentoBoletoContract
import java.util.Date
import ui.dialog.CancelarAgendamentoDialog

/**
 * The payments agenda, opened from the payments screen's agenda icon: the scheduled payments from
 * today on, each of which can be cancelled (CancelarAgendamentoDialog, origin "P", then its
 * password dialog); the header's back arrow closes it.
 */
class PagamentosAgendaActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pagamentos_agenda, null, false))
        headerBinding().titleView.text = getString(R.string.pagamentos_title)
        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 13))

        val lista = findViewById<LinearLayout>(R.id.llConteudo)
        val config = ApiConfig.current
        // This needs loaded account data: the !! on the account id throws when it is null.
        ApiClient(config.accountUrl, config.accept).buildRetrofit().create(PagamentoBoletoContract::class.java)
            .getPagamentos(config.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!,
                FormatUtils.formatDate("yyyy-MM-dd", Date()), "")
            .enqueue(ApiCallback({ pagamentos: List<PagamentoResponseModel> ->
                pagamentos.filter { it.canCancel }.forEach { pagamento ->
                    val row = layoutInflater.inflate(R.layout.list_pagamentos_agenda_item, lista, false)
                    row.findViewById<TextView>(R.id.tvBeneficiary).text = pagamento.beneficiary
                    // Shows "Agendado para " followed by the scheduled date reformatted as
                    // dd/MM/yyyy.
                    row.findViewById<TextView>(R.id.tvStatus).text =
                        "Agendado para " + FormatUtils.formatDateString(pagamento.date, "dd/MM/yyyy")
                    row.findViewById<TextView>(R.id.tvValor).text = FormatUtils.formatCurrency(pagamento.value.toDouble())
                    row.findViewById<View>(R.id.ivCancelar).setOnClickListener {
                        // The dialog receives the payment id as its title and "P" as its origin.
                        // Each row's listener captures its own pagamento.
                        CancelarAgendamentoDialog().apply { title = pagamento.id; origin = "P" }.show(supportFragmentManager, "")
                    }
                    // Rows are inflated with attachToRoot false, so each one is added here, in the
                    // order of the filtered list.
                    lista.addView(row)
                }
            }, this))
    }
}
