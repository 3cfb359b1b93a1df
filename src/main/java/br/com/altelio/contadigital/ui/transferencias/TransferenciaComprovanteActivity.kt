/*
 * Shows the receipt of one transfer and lets the user share it or leave. onCreate checks that
 * every required view is in the layout and wraps them in a ComprovanteBinding. It then reads the
 * "nsu" extra. If the extra is non-empty, it gets a TransferenciaContract service and enqueues
 * getComprovante, handing the reply to a ReceiptCallback built with a ReceiptBinder and a
 * ShowFailureDialogAction. If the extra is empty, it shows an error dialog and posts a delayed
 * runnable. Back and the close action both go through exitToHome, which animates the card before
 * finishing, and showReceipt builds the plain-text share.
 */
package br.com.altelio.contadigital.ui.transferencias

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.R
import api.ApiClient
import api.ReceiptCallback
import api.client.ApiConfig
import api.client.TransitionUtils
import app.binding.ComprovanteBinding
import app.clicks2.ClickDispatcher
import app.errors.NullResponseException
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity2
import app.transfer.receipt.ComprovanteClickRunnable
import app.transfer.receipt.ReceiptBinder
import app.transfer.receipt.ShowFailureDialogAction
import br.com.altelio.contadigital.model.response.ComprovanteTransferenciaModel
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.service.TransferenciaContract
import ui.dialog.InfoDialog
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

class TransferenciaComprovanteActivity : BaseActivity2() {

    companion object {
        const val NONE = 0
    }

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException, and exitToHome and showReceipt both depend on it.
     */
    lateinit var binding: ComprovanteBinding

    var comprovante: ComprovanteTransferenciaModel? = null

    /**
     * Runs a constraint animation on the root and card, and the lambda runs when it ends; if this
     * activity is the task root, HomeLogadoActivity is started first, so finishing does not leave
     * the task empty.
     */
    fun exitToHome(){
        TransitionUtils.animateConstraints(this, binding.layout.id, binding.clMainCardBody.id, {
            if (isTaskRoot) {
                startActivity(Intent(this@TransferenciaComprovanteActivity, HomeLogadoActivity::class.java))
                finish()
            }else{
                finish()
            }
        },false)
    }

    /**
     * The close button: the same exit as back.
     */
    fun onReceiptAction() {
        exitToHome()
    }

    /**
     * Shares the receipt's data as text, with its transaction id.
     */
    fun showReceipt(nsu: String) {
        // Joins the texts of nine views in this fixed order with "\n", then appends "\nID: " and
        // the id; e.g. texts "A" and "B" with nsu "123" give "A\nB\nID: 123". Description,
        // schedule, account-type and id views are not included.
        val texto = listOf(binding.tvSubtitulo1, binding.tvSubtitulo2, binding.tvValor, binding.tvParaQuem,
            binding.tvCpfCnpj, binding.tvBanco, binding.tvConta, binding.tvDeQuem, binding.tvAgenciaConta)
            .joinToString("\n") { it.text } + "\nID: " + nsu
        // ACTION_SEND with type text/plain carries the text in EXTRA_TEXT, so any app accepting
        // plain text can receive it.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, texto)
        // createChooser shows the picker every time, titled from the comprovante_compartilhar
        // string.
        startActivity(Intent.createChooser(intent, getString(R.string.comprovante_compartilhar)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root must be a ConstraintLayout, or the
        // cast below throws ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.activity_transferencia_comprovante, null, false)

        // Fails with the name of the first required view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup returns null when the id is absent, which leads to missingView; a view of
        // the wrong class instead fails the cast with ClassCastException.
        val btCompartilhar = ViewBindings.findChildViewById<View>(view, R.id.btCompartilhar) as Button?
            ?: missingView(R.id.btCompartilhar)
        val clMainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        val layout = view as ConstraintLayout
        val ivFecharTelaComp = ViewBindings.findChildViewById<View>(view, R.id.ivFecharTelaComp) as ImageView?
            ?: missingView(R.id.ivFecharTelaComp)
        val tvAgenciaConta = ViewBindings.findChildViewById<View>(view, R.id.tvAgenciaConta) as TextView?
            ?: missingView(R.id.tvAgenciaConta)
        val tvAgendado = ViewBindings.findChildViewById<View>(view, R.id.tvAgendado) as TextView?
            ?: missingView(R.id.tvAgendado)
        val tvBanco = ViewBindings.findChildViewById<View>(view, R.id.tvBanco) as TextView?
            ?: missingView(R.id.tvBanco)
        // The result is discarded; the lookup only makes sure the view exists.
        ViewBindings.findChildViewById<View>(view, R.id.tvCabecCompTrans) as TextView?
            ?: missingView(R.id.tvCabecCompTrans)
        val tvConta = ViewBindings.findChildViewById<View>(view, R.id.tvConta) as TextView?
            ?: missingView(R.id.tvConta)
        val tvCpfCnpj = ViewBindings.findChildViewById<View>(view, R.id.tvCpfCnpj) as TextView?
            ?: missingView(R.id.tvCpfCnpj)
        val tvDeQuem = ViewBindings.findChildViewById<View>(view, R.id.tvDeQuem) as TextView?
            ?: missingView(R.id.tvDeQuem)
        val tvDescricao = ViewBindings.findChildViewById<View>(view, R.id.tvDescricao) as TextView?
            ?: missingView(R.id.tvDescricao)
        val tvIdTransacao = ViewBindings.findChildViewById<View>(view, R.id.tvIdTransacao) as TextView?
            ?: missingView(R.id.tvIdTransacao)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelAgenciaConta) as TextView?
            ?: missingView(R.id.tvLabelAgenciaConta)
        val tvLabelAgendado = ViewBindings.findChildViewById<View>(view, R.id.tvLabelAgendado) as TextView?
            ?: missingView(R.id.tvLabelAgendado)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelBanco) as TextView?
            ?: missingView(R.id.tvLabelBanco)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelConta) as TextView?
            ?: missingView(R.id.tvLabelConta)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelCpfCnpj) as TextView?
            ?: missingView(R.id.tvLabelCpfCnpj)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelDeQuem) as TextView?
            ?: missingView(R.id.tvLabelDeQuem)
        val tvLabelDescricao = ViewBindings.findChildViewById<View>(view, R.id.tvLabelDescricao) as TextView?
            ?: missingView(R.id.tvLabelDescricao)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelDestino) as TextView?
            ?: missingView(R.id.tvLabelDestino)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelIdTransacao) as TextView?
            ?: missingView(R.id.tvLabelIdTransacao)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelOrigem) as TextView?
            ?: missingView(R.id.tvLabelOrigem)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelParaQuem) as TextView?
            ?: missingView(R.id.tvLabelParaQuem)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelTipoConta_1) as TextView?
            ?: missingView(R.id.tvLabelTipoConta_1)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelTipoConta_2) as TextView?
            ?: missingView(R.id.tvLabelTipoConta_2)
        ViewBindings.findChildViewById<View>(view, R.id.tvLabelValor) as TextView?
            ?: missingView(R.id.tvLabelValor)
        val tvParaQuem = ViewBindings.findChildViewById<View>(view, R.id.tvParaQuem) as TextView?
            ?: missingView(R.id.tvParaQuem)
        val tvSubtitulo1 = ViewBindings.findChildViewById<View>(view, R.id.tvSubtitulo_1) as TextView?
            ?: missingView(R.id.tvSubtitulo_1)
        val tvSubtitulo2 = ViewBindings.findChildViewById<View>(view, R.id.tvSubtitulo_2) as TextView?
            ?: missingView(R.id.tvSubtitulo_2)
        val tvTipoConta1 = ViewBindings.findChildViewById<View>(view, R.id.tvTipoConta_1) as TextView?
            ?: missingView(R.id.tvTipoConta_1)
        val tvTipoConta2 = ViewBindings.findChildViewById<View>(view, R.id.tvTipoConta_2) as TextView?
            ?: missingView(R.id.tvTipoConta_2)
        val tvValor = ViewBindings.findChildViewById<View>(view, R.id.tvValor) as TextView?
            ?: missingView(R.id.tvValor)
        // Checked as a plain View with no cast, so only its presence matters.
        ViewBindings.findChildViewById<View>(view, R.id.vwBarraCinza)
            ?: missingView(R.id.vwBarraCinza)

        // The root is passed twice, as the binding root and as the layout field that exitToHome
        // and the post below use. The argument order must match the constructor.
        binding = ComprovanteBinding(
            layout, btCompartilhar, clMainCardBody, layout,
            ivFecharTelaComp, tvAgenciaConta, tvAgendado, tvBanco, tvConta,
            tvCpfCnpj, tvDeQuem, tvDescricao, tvIdTransacao, tvLabelAgendado,
            tvLabelDescricao, tvParaQuem, tvSubtitulo1, tvSubtitulo2, tvTipoConta1,
            tvTipoConta2, tvValor
        )
        // Runs only after all the checks above, so a missing view stops onCreate before anything
        // is shown.
        setContentView(layout)

        // A missing "nsu" extra throws NullPointerException here, while an empty string takes the
        // dialog branch.
        val transferId = intent.getStringExtra("nsu")!!
        if (transferId.isNotEmpty()) {
            val apiClient = ApiClient(
                ApiConfig.current.accountUrl,
                ApiConfig.current.accept
            )
            val binder = ReceiptBinder(
                this@TransferenciaComprovanteActivity
            )
            val action = ShowFailureDialogAction(
                this@TransferenciaComprovanteActivity
            )

            // Reuse the cached service or create it from the client's Retrofit instance
            val serviceCache = apiClient.serviceCache
            val transferService: TransferenciaContract
            if (serviceCache.containsKey(TransferenciaContract::class.java)) {
                transferService = serviceCache[TransferenciaContract::class.java] as TransferenciaContract
            } else {
                // The Retrofit instance is created only when the client has none, and it is stored
                // back so later services can reuse it.
                var retrofit = apiClient.retrofit
                if (retrofit == null) {
                    retrofit = apiClient.createRetrofit()
                }
                apiClient.retrofit = retrofit
                // If create yields null, NullResponseException(0) is thrown and nothing is cached.
                transferService = retrofit.create(TransferenciaContract::class.java)
                    ?: throw NullResponseException(0)
                serviceCache[TransferenciaContract::class.java] = transferService
            }

            // When accountData is null, accountData?.id.toString() sends the text "null" as the
            // account id.
            val accountData: DadosContaModel? = ApiClient.accountData
            // enqueue returns at once and the call runs asynchronously; the binder receives a
            // successful reply and the action handles failures.
            transferService.getComprovante( // API Call
                ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                accountData?.id.toString(),
                transferId
            ).enqueue(ReceiptCallback(binder, action, this@TransferenciaComprovanteActivity))
        } else {
            // Reached only for an empty id, so no request is made.
            val dlg = InfoDialog()
            dlg.title = "OPS..."
            dlg.message = getString(R.string.error_carregar_informacoes)
            // Shown through the fragment manager with an empty tag.
            dlg.show(supportFragmentManager, "")
            // The no-argument Handler uses the looper of the thread calling onCreate, so the
            // runnable runs on that thread after 3500 ms.
            Handler().postDelayed(ComprovanteClickRunnable(this, 1), 3500)
        }
        // Posted in both branches; it runs after the root has been attached and the current
        // message has finished.
        binding.layout.post(ComprovanteClickRunnable(this, 0))

        // The transfer id goes into the share listener, so sharing uses the same id that was
        // requested.
        binding.btCompartilhar.setOnClickListener(ClickDispatcher(this, transferId, 29))
        binding.ivFecharTelaComp.setOnClickListener(ActionClickListener(this, 28))

    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * Back uses the animated exit instead of the default immediate finish.
     */
    override fun onBackPressed() {
        exitToHome()
    }

}
