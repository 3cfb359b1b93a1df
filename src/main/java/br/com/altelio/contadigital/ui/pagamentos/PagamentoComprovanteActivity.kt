/*
 * Shows and shares one bill-payment receipt. onCreate loads the receipt for the "nsu" extra
 * through PagamentoBoletoContract.getComprovante, passes the body to ReceiptUpdateHandler and
 * posts an entry animation on the main layout. The share button goes through ClickDispatcher and
 * the close icon through ActionClickListener. showReceipt builds the shared text from the bound
 * views, so it reflects whatever they show at that moment. Both the back key and onReceiptAction
 * end the screen the same way.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.client.ApiConfig
import api.client.ResponseCallback
import app.clicks2.ClickDispatcher
import app.listeners2.ActionClickListener
import app.pagamentos.ui.PaymentReceiptRunnable
import app.pagamentos.ui.ReceiptUpdateHandler
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ComprovantePagamentoModel
import br.com.altelio.contadigital.service.PagamentoBoletoContract
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * The receipt of one bill payment, looked up by the "nsu" extra (the payment's authentication).
 */
class PagamentoComprovanteActivity : BaseActivity2() {

    /**
     * Each view is looked up once when the binding is built, so the layout must already be
     * inflated.
     */
    class Binding(view: View) {
        val fromView: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val toView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val title: TextView = view.findViewById(R.id.tvTitulo_comprovante)
        val date: TextView = view.findViewById(R.id.tvData)
        val amount: TextView = view.findViewById(R.id.tvValor)
        val socialReason: TextView = view.findViewById(R.id.tvRazaoSocial)
        val document: TextView = view.findViewById(R.id.tvDocumento)
        val covenant: TextView = view.findViewById(R.id.tvConvenio)
        val barcode: TextView = view.findViewById(R.id.tvCodigoBarras)
        val btCompartilhar: Button = view.findViewById(R.id.btCompartilhar)
        val ivFechar: ImageView = view.findViewById(R.id.ivFecharTelaComp)
    }

    lateinit var binding: Binding
    var receipt: ComprovantePagamentoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pagamento_comprovante, null, false)
        binding = Binding(view)
        setContentView(view)

        // A missing extra becomes an empty string, which is then used both in the request and in
        // the shared text.
        val nsu = intent.getStringExtra("nsu").orEmpty()
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // Uses the client's Retrofit if it already has one; otherwise it builds one and stores it
        // back on the client.
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        retrofit.create(PagamentoBoletoContract::class.java).getComprovante(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            nsu
        ).enqueue(object : ResponseCallback<ComprovantePagamentoModel>(this, true, "Carregando...") {
            override fun onSuccess(body: ComprovantePagamentoModel) {
                ReceiptUpdateHandler(this@PagamentoComprovanteActivity).invoke(body)
            }
        })

        // Posting queues the animation to run on the UI thread after the view is attached, rather
        // than during onCreate.
        binding.fromView.post(PaymentReceiptRunnable(this, PaymentReceiptRunnable.ANIMATE_RECEIPT))
        binding.btCompartilhar.setOnClickListener(ClickDispatcher(this, nsu, 14))
        binding.ivFechar.setOnClickListener(ActionClickListener(this, 12))
    }

    /**
     * Shares the receipt's data as text, with the authentication.
     */
    fun showReceipt(nsu: String) {
        // The seven texts are joined one per line and the authentication follows them, so with nsu
        // "123" the text ends in "\nAutenticação: 123".
        val texto = listOf(binding.title, binding.date, binding.amount, binding.socialReason,
            binding.document, binding.covenant, binding.barcode)
            .joinToString("\n") { it.text } + "\nAutenticação: " + nsu
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, texto)
        startActivity(Intent.createChooser(intent, getString(R.string.comprovante_compartilhar)))
    }

    /**
     * Closes the receipt; when it is the task's root (after a payment) the logged home opens.
     */
    fun onReceiptAction() {
        // When nothing is below this screen in its task, the home screen is opened first so that
        // closing this one does not leave the app.
        if (isTaskRoot) startActivity(Intent(this, HomeLogadoActivity::class.java))
        finish()
    }

    /**
     * super is not called; the finish in onReceiptAction closes the screen.
     */
    override fun onBackPressed() {
        onReceiptAction()
    }
}
