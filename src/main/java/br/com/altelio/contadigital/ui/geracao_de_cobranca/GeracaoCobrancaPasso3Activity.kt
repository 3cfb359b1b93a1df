/*
 * Shows the data of one boleto request before it is confirmed. onCreate wires the header arrow,
 * cancel and confirm to ActivityClickHandler with actions 0, 1 and 2. It then reads the request
 * code from the extra and enqueues GET billets/requests/{request}. The three texts stay blank
 * until the answer arrives and the success lambda fills them.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import api.ApiClient
import api.DadosRequisicaoCallback
import api.client.ApiConfig
import api.client.FormatUtils
import app.billing.click.ActivityClickHandler
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.GeracaoCobrancaContract

/**
 * The check of the boleto request "codigoBoleto" (GET billets/requests/{request}); confirming asks
 * for the transaction password (GeracaoCobrancaSenhaActivity).
 */
class GeracaoCobrancaPasso3Activity : BaseActivity2() {

    class Binding(view: View) {
        val tvValor: TextView = view.findViewById(R.id.tvValor)
        val tvVencimento: TextView = view.findViewById(R.id.tvVencimento)
        val tvDescricao: TextView = view.findViewById(R.id.tvDescricao)
        val btCancelar: Button = view.findViewById(R.id.btCancelar)
        val btConfirmar: Button = view.findViewById(R.id.btConfirmar)
    }

    lateinit var binding: Binding
    /**
     * Null when the extra is missing, in which case the request is sent with an empty code.
     */
    var mCodigoBoleto: String? = null

    /** Set while the password screen is being opened, so a second tap opens nothing. */
    var isOpening = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_geracao_cobranca_passo3, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.gerar_cobranca_title)
        headerBinding().imageView.setOnClickListener(ActivityClickHandler(this, 0))
        binding.btCancelar.setOnClickListener(ActivityClickHandler(this, 1))
        binding.btConfirmar.setOnClickListener(ActivityClickHandler(this, 2))

        mCodigoBoleto = intent.getStringExtra("codigoBoleto")
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // Reuses the client's Retrofit when it has one; otherwise it builds one and stores it back
        // on the client.
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        // The lambda only writes the texts. DadosRequisicaoCallback also receives the activity,
        // and anything beyond success is left to it.
        retrofit.create(GeracaoCobrancaContract::class.java).getDadosRequisicao(
            ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), mCodigoBoleto.orEmpty()
        ).enqueue(DadosRequisicaoCallback({ dados ->
            binding.tvValor.text = FormatUtils.formatCurrency(dados.value)
            // The due date is rewritten as dd/MM/yyyy, the pattern the form in
            // GeracaoCobrancaPasso2Activity uses.
            binding.tvVencimento.text = FormatUtils.reformatDate(dados.dueDate, "dd/MM/yyyy")
            binding.tvDescricao.text = dados.description
        }, this))
    }
}
