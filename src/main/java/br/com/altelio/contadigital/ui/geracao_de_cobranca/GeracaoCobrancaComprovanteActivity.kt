/*
 * Shows the receipt for a generated boleto charge: onCreate inflates the layout, collects its
 * required views into Binding, then asks the charge service for the boleto under the key passed in
 * the intent and fills in code, value and due date when the reply arrives. The service comes from
 * ApiClient's per-class cache or is built once through Retrofit and stored there. Buttons and the
 * header image get click listeners, and the nested callbacks share a boleto PDF or show an error
 * toast. mBoleto is only set once a non-null reply arrives, so nothing may read it before then.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import api.client.TransitionUtils
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.DadosBoletoCallback
import api.client.AccountHelper
import api.client.ApiConfig
import app.billing.click.ComprovanteClickListener
import app.billing.history.BillingHistoryAdapter
import app.binding.BackgroundBinding
import app.binding.StepBinding
import app.clicks2.ClickDispatcher
import app.dialog.DialogHelper
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoPdfResponseModel
import br.com.altelio.contadigital.model.response.DadosBoletoResponseModel
import br.com.altelio.contadigital.service.GeracaoCobrancaContract
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class GeracaoCobrancaComprovanteActivity : BaseActivity() {
    /**
     * The views the receipt fills: the boleto's code (headerView), value (labelFive), due date
     * (labelSix) and where it was sent (titleView); copy code (secondaryButton) and share the PDF
     * (actionButton).
     */
    class Binding(
        val contentLayout: ConstraintLayout, val actionButton: Button, val secondaryButton: Button,
        val scrollView: NestedScrollView, val headerView: TextView, val titleView: TextView,
        val tvSubtitulo1: TextView, val labelFive: TextView, val labelSix: TextView
    )

    /**
     * Assigned in onCreate before setContentView; every later view access goes through it.
     */
    lateinit var binding: Binding
    /**
     * Set only inside the success callback; reading it before a non-null reply arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBoleto: DadosBoletoResponseModel
    /**
     * Read from the "origin" extra and compared against BillingHistoryAdapter's simple class name.
     */
    var originScreen: String? = null

    override fun onBackPressed() {
        // Coming from the billing history, finishing alone returns there; any other origin,
        // including none, opens the logged-in home first.
        if (originScreen != BillingHistoryAdapter::class.java.simpleName) {
            startActivity(Intent(this, HomeLogadoActivity::class.java))
        }
        finish()
    }

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can be handed to setContentView once every
        // required child is found.
        val v = layoutInflater.inflate(R.layout.activity_geracao_cobranca_comprovante,
                null, false)

        // Fails with the resource name of the first required view the layout lacks
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val btCompartilhar = ViewBindings.findChildViewById<View>(v, R.id.btCompartilhar) as Button?
                ?: missingView(R.id.btCompartilhar)
        val btCopiarCodigo = ViewBindings.findChildViewById<View>(v, R.id.btCopiarCodigo) as Button?
                ?: missingView(R.id.btCopiarCodigo)
        val clMainCardBody = ViewBindings.findChildViewById<View>(v, R.id.clMainCardBody) as NestedScrollView?
                ?: missingView(R.id.clMainCardBody)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = v as ConstraintLayout
        val layCabecalho = (ViewBindings.findChildViewById<View>(v, R.id.layCabecalho)
                ?: missingView(R.id.layCabecalho)).also {
                BackgroundBinding.bind(it)
        }
        val layItensCabecalho = StepBinding.bindHeader(
                ViewBindings.findChildViewById<View>(v, R.id.layItensCabecalho)
                        ?: missingView(R.id.layItensCabecalho))
        val tvCodigoBarras = ViewBindings.findChildViewById<View>(v, R.id.tvCodigoBarras) as TextView?
                ?: missingView(R.id.tvCodigoBarras)
        val tvInfo = ViewBindings.findChildViewById<View>(v, R.id.tvInfo) as TextView?
                ?: missingView(R.id.tvInfo)
        val tvLabelCodigoBarras = ViewBindings.findChildViewById<View>(v, R.id.tvLabelCodigoBarras) as TextView?
                ?: missingView(R.id.tvLabelCodigoBarras)
        val tvLabelValor = ViewBindings.findChildViewById<View>(v, R.id.tvLabelValor) as TextView?
                ?: missingView(R.id.tvLabelValor)
        val tvLabelVencimento = ViewBindings.findChildViewById<View>(v, R.id.tvLabelVencimento) as TextView?
                ?: missingView(R.id.tvLabelVencimento)
        val tvSubtitulo_1 = ViewBindings.findChildViewById<View>(v, R.id.tvSubtitulo_1) as TextView?
                ?: missingView(R.id.tvSubtitulo_1)
        val tvValor = ViewBindings.findChildViewById<View>(v, R.id.tvValor) as TextView?
                ?: missingView(R.id.tvValor)
        val tvVencimento = ViewBindings.findChildViewById<View>(v, R.id.tvVencimento) as TextView?
                ?: missingView(R.id.tvVencimento)
        val vwBarraCinza_1 = ViewBindings.findChildViewById<View>(v, R.id.vwBarraCinza_1)
                ?: missingView(R.id.vwBarraCinza_1)
        val vwBarraCinza_2 = ViewBindings.findChildViewById<View>(v, R.id.vwBarraCinza_2)
                ?: missingView(R.id.vwBarraCinza_2)
        // Positional mapping: btCompartilhar becomes actionButton, btCopiarCodigo secondaryButton,
        // tvCodigoBarras headerView, tvInfo titleView, tvValor labelFive and tvVencimento
        // labelSix.
        binding = Binding(root, btCompartilhar, btCopiarCodigo, clMainCardBody, tvCodigoBarras, tvInfo,
            tvSubtitulo_1, tvValor, tvVencimento)
        setContentView(root)
        originScreen = intent.extras?.getString("origin")
        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.gerar_cobranca_title)
        // With no extra the key becomes the literal string "null", since toString is called on a
        // nullable value.
        val chaveBoleto = intent.extras?.get("chaveBoleto").toString()

        val apiClient = ApiClient(ApiConfig.currentData.accountUrl, ApiConfig.currentData.accept)
        // Reuses the cached service, building the Retrofit client on first use
        val serviceCache = apiClient.serviceCache
        // The cache is keyed by the service interface class, so one instance is shared by every
        // screen using this ApiClient cache.
        val contract = if (serviceCache.containsKey(GeracaoCobrancaContract::class.java)) {
            serviceCache[GeracaoCobrancaContract::class.java] as GeracaoCobrancaContract
        } else {
            // Stored back on the client so later services reuse the same Retrofit instance.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(GeracaoCobrancaContract::class.java)
                    ?: throw NullResponseException(0)
            serviceCache[GeracaoCobrancaContract::class.java] = service
            service
        }

        // Throws NullPointerException if no account data is loaded, before any request is sent.
        contract
            .getDadosBoleto(
                ApiConfig.currentData.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                chaveBoleto)
            .enqueue(DadosBoletoCallback({
                    // A null reply leaves every field as inflated.
                    it?.apply {
                        mBoleto = this
                        // Groups the barcode digits into the printed line layout
                        binding.headerView.text = Pattern.compile("([0-9]{5})([0-9]{5})" +
                                "([0-9]{5})([0-9]{6})([0-9]{5})([0-9]{6})([0-9]{1})" +
                                "([0-9]{14})")
                                .matcher(digitableLine.toString())
                                .replaceAll("$1.$2 $3.$4\n$5.$6 $7 $8")
                        // A null value shows "R$ 0,00", while a value that fails to format shows
                        // an empty label; 1234.5 shows as R$ 1.234,50 in Brazilian format.
                        binding.labelFive.text = value?.let {
                            try {
                                NumberFormat
                                    .getCurrencyInstance(Locale("pt",
                                        "BR")).format(it)
                            } catch (ignored: Exception) {
                                ""
                            }
                        } ?: "R$ 0,00"
                        var vencimento = ""
                        try {
                            // The "T" of an ISO timestamp is swapped for a space so the
                            // seconds-precision pattern parses it; a date without a time part
                            // fails and leaves the label empty.
                            vencimento = SimpleDateFormat("dd/MM/yyyy").format(
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .parse(dueDate.replace("T", " ")))!!
                        } catch (ignored: Exception) {
                        }
                        binding.labelSix.text = vencimento
                    }
                },
                {
                    // On failure only a toast appears; value, due date and code stay as inflated.
                    Toast.makeText(this,
                            getString(R.string.error_carregar_informacoes),
                            Toast.LENGTH_LONG).show()
                }, activity = this))
        // Filled immediately from the account's mail, independent of the boleto request.
        binding.titleView.text = DialogHelper.formatHtml(this, R.string.gerar_cobranca_comprovante_subtitulo_2,
                ApiClient.accountData!!.mail)
        // Posted so the constraint animation runs after the first layout pass has measured both
        // views.
        binding.contentLayout.post { TransitionUtils.animateConstraints(this, binding.contentLayout.id, binding.scrollView.id) }
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(ComprovanteClickListener(this,
                0))
        binding.secondaryButton.setOnClickListener(ComprovanteClickListener(this, 1))
        // Only the share button receives the boleto key, so it can act on this charge without
        // mBoleto.
        binding.actionButton.setOnClickListener(ClickDispatcher(this, chaveBoleto, 8))
    }

    /**
     * Hands the PDF content to AccountHelper for sharing; a null reply or missing file_content
     * does nothing.
     */
    internal class OpenBoletoPdfCallback(private val activity: GeracaoCobrancaComprovanteActivity) :
            (BoletoPdfResponseModel?) -> Unit {
        override fun invoke(it: BoletoPdfResponseModel?) {
            it?.file_content?.let { pdf ->
                AccountHelper(activity).sharePdf(pdf)
            }
        }
    }

    /**
     * Shows the cobranca_erro_2 message as a long toast on the owning activity.
     */
    internal class ShowErrorToastCallback(private val activity: GeracaoCobrancaComprovanteActivity) :
            () -> Unit {
        override fun invoke() {
            Toast.makeText(activity, activity.getString(R.string.cobranca_erro_2),
                    Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
