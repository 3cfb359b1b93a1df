/*
 * Reads one installment and its boleto from two JSON extras, fills the screen from both, and wires
 * back, copy and share. Sharing builds the contracts service on demand and enqueues the PDF
 * request, and a successful answer reaches ContratoShareListener, which passes the file content on
 * for sharing. Both fields are set in onCreate, before any click handler can read them.
 */
package br.com.altelio.contadigital.ui.contratos

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import api.ApiClient
import api.ContratoShareCallback
import api.client.AccountHelper
import api.client.ApiConfig
import api.client.FormatUtils
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.model.response.ContratoItemResponseModel
import br.com.altelio.contadigital.model.response.ContratoShareModel
import br.com.altelio.contadigital.service.ContratosContract
import com.google.gson.Gson
import util.CommonUtils

/**
 * The boleto of one installment ("itemContrato", with its "boleto", both as JSON): due date,
 * amount and typeable line, which can be copied; the PDF is fetched and shared.
 */
class ContratosBoletoActivity : BaseActivity() {

    /**
     * Parsed from "itemContrato" in onCreate; compartilharPdf later reads its contract number,
     * sequential and bar code for the PDF request.
     */
    lateinit var item: ContratoItemResponseModel
    lateinit var boleto: BoletoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_contratos_boleto, null, false))
        item = Gson().fromJson(intent.getStringExtra("itemContrato"), ContratoItemResponseModel::class.java)
        boleto = Gson().fromJson(intent.getStringExtra("boleto"), BoletoModel::class.java)
        // The boleto's own line wins, and the installment's barCode is used only when it is null;
        // if both are null, nothing is shown or copied. The same value feeds the label and the
        // copy button.
        val linha = boleto.linha_digitavel ?: item.barCode ?: ""
        findViewById<TextView>(R.id.tvContrato).text = getString(R.string.contrato_parcelas_texto_1, item.contractNumber)
        findViewById<TextView>(R.id.tvVencimento).text = boleto.pay_day
        // The amount comes from the installment, not from the boleto model.
        findViewById<TextView>(R.id.tvValor).text = FormatUtils.formatCurrency(item.installmentAmount)
        findViewById<TextView>(R.id.tvLinhaDigitavel).text = linha
        findViewById<View>(R.id.ivVoltar).setOnClickListener { finish() }
        findViewById<View>(R.id.btCopiar).setOnClickListener {
            CommonUtils.copyToClipboard(this, this, linha)
            Toast.makeText(this, getString(R.string.contratos_boleto_copiado), Toast.LENGTH_SHORT).show()
        }
        findViewById<View>(R.id.btCompartilhar).setOnClickListener { compartilharPdf() }
    }

    private fun compartilharPdf() {
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // services works as a cache keyed by the interface class. On a miss, the client's Retrofit
        // is reused or built and stored back, and the created service is kept. A null service
        // throws NullResponseException(0) instead of being cached.
        val contract = apiClient.services.getOrPut(ContratosContract::class.java) {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            retrofit.create(ContratosContract::class.java) ?: throw NullResponseException(0)
        } as ContratosContract
        // sequential is sent as text; the callback gets both the listener and the activity.
        contract.getUrlPDF(ApiConfig.current.applicationClientId, ApiClient.sessionId, item.contractNumber,
            item.sequential.toString(), item.barCode)
            .enqueue(ContratoShareCallback(ContratoShareListener(this), this))
    }

    /**
     * Shares the boleto's PDF, which arrives as Base64.
     */
    class ContratoShareListener(private val activity: ContratosBoletoActivity) : (ContratoShareModel) -> Unit {
        override fun invoke(model: ContratoShareModel) {
            AccountHelper(activity).sharePdf(model.fileContent)
        }
    }
}
