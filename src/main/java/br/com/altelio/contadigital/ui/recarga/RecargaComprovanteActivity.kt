/*
 * Shows one top-up receipt and lets it be shared. onCreate reads the "nsu" extra, starts
 * loadReceipt (whose callback gets this activity) and posts a runnable on the root view.
 * showReceipt builds a text from the views on screen and opens the system share chooser.
 * onReceiptAction closes the screen and, if nothing lies beneath it in the task, opens the
 * logged-in home first. Back leads to onReceiptAction.
 */
package br.com.altelio.contadigital.ui.recarga

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.RecargaReceiptCallback
import api.client.ApiConfig
import app.clicks2.ClickDispatcher
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity2
import app.recarga.listeners.RecargaComprovanteLoadedCallback
import app.recarga.listeners.RecargaComprovanteRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.RecargaComprovanteResponseModel
import br.com.altelio.contadigital.service.RecargaContract
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * The receipt of one top-up, looked up by the "nsu" extra (its protocol).
 */
class RecargaComprovanteActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentRoot: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val cardBodyScroll: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        /** The receipt's title. */
        val headerBinding: TextView = view.findViewById(R.id.tvTitulo_comprovante)
        /** The date and time. */
        val filterText: TextView = view.findViewById(R.id.tvData)
        /** The value. */
        val topText: TextView = view.findViewById(R.id.tvValor)
        /** The operator. */
        val previousBalanceValueText: TextView = view.findViewById(R.id.tvOperadora)
        /** The phone number. */
        val emptyListText: TextView = view.findViewById(R.id.tvTelefone)
        /** The NSU. */
        val previousBalanceText: TextView = view.findViewById(R.id.tvNsu)
        val btCompartilhar: Button = view.findViewById(R.id.btCompartilhar)
        val ivFechar: ImageView = view.findViewById(R.id.ivFecharTelaComp)
    }

    lateinit var binding: Binding
    var receipt: RecargaComprovanteResponseModel? = null
    var nsu = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_recarga_comprovante, null, false)
        binding = Binding(view)
        setContentView(view)

        // A missing extra becomes an empty string, and the receipt is still requested with it.
        nsu = intent.getStringExtra("nsu").orEmpty()
        loadReceipt()
        binding.contentRoot.post(RecargaComprovanteRunnable(this, 0))
        // The share click gets the nsu read just above; a later reassignment of the field does not
        // reach it.
        binding.btCompartilhar.setOnClickListener(ClickDispatcher(this, nsu, 24))
        binding.ivFechar.setOnClickListener(ActionClickListener(this, 21))
    }

    /**
     * GET top-ups/{codeTopUp}; a missing receipt is asked again (RecargaComprovanteLoadedCallback).
     */
    fun loadReceipt() {
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // Retrofit is built only if the client has none, and it is then kept on the client.
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        retrofit.create(RecargaContract::class.java).getComprovanteRecarga(
            ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), nsu
        ).enqueue(RecargaReceiptCallback(RecargaComprovanteLoadedCallback(this), this))
    }

    /**
     * Shares the receipt's data as text.
     */
    fun showReceipt(nsu: String) {
        // Joins the title, date, value, operator and phone texts, one per line, then adds "NSU: "
        // with the argument; the NSU view itself is not read. With nsu "123", the last line is
        // "NSU: 123".
        val texto = listOf(binding.headerBinding, binding.filterText, binding.topText,
            binding.previousBalanceValueText, binding.emptyListText)
            .joinToString("\n") { it.text } + "\nNSU: " + nsu
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, texto)
        // Wrapping the intent in a chooser shows the app picker, titled with the share string.
        startActivity(Intent.createChooser(intent, getString(R.string.comprovante_compartilhar)))
    }

    /**
     * Closes the receipt; when it is the task's root (after a top-up) the logged home opens.
     */
    fun onReceiptAction() {
        // isTaskRoot is true when no activity lies beneath this one, so finishing alone would
        // leave the task empty. In that case the home screen is started before finish.
        if (isTaskRoot) startActivity(Intent(this, HomeLogadoActivity::class.java))
        finish()
    }

    override fun onBackPressed() {
        onReceiptAction()
    }
}
