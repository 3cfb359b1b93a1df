/*
 * Screen where the user picks a Pix key type, types the key and confirms the recipient before
 * moving on to the amount screen. The chosen type in tipoChave drives atualizarValidacao, which
 * checks the typed key's length or format, colours the field stroke, toggles tvErro and enables
 * btContinuar; continuarSeValido reruns it on key changes and hides the recipient panel.
 * ReceiverDataHandler works in two passes keyed on clParaQuem's visibility: while hidden it fills
 * in and reveals the recipient panel, while visible it packs the lookup into a PagamentoPixModel
 * and opens PixTransferirValorActivity.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import util.AppUtils
import android.content.res.Resources
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.binding.CabecalhoBinding
import app.binding.ItensCabecalhoBinding
import app.binding.PixKeyRecipientBinding
import app.accesscontrol.FocusStrokeListener
import app.pinentry.BaseActivity2
import app.pix.listeners.PixTransferComChaveClickListener
import app.pix.listeners.SetupRunnable
import api.client.DeviceUtils
import api.TransferService
import api.client.FormatUtils
import com.google.gson.Gson

import java.util.ArrayList

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixEnum
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.ConsultaDadosPixHideDocumentResponseModel
import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel

class PixTransferirComChaveParaQuemActivity : BaseActivity2() {

    companion object {
        /**
         * Index of the key type whose keys are checked as CPF in atualizarValidacao; the other
         * types are compared by bare numbers.
         */
        const val TIPO_CPF = 0

        @JvmStatic
        fun continuarSeValido(activity: PixTransferirComChaveParaQuemActivity) {
            // Revalidates first so the button and error state reflect the new text before the
            // panel is hidden.
            activity.atualizarValidacao()
            // Hiding the recipient panel sends the next ReceiverDataHandler back to the lookup
            // branch instead of opening the amount screen with stale recipient data.
            activity.binding.clParaQuem.visibility = View.GONE
            // Keyboard is dismissed only when the text reaches the full length for its type (14,
            // 18, 15 or 36 for types 0, 1, 2 and 4); type 3 has no fixed length, so it never hides
            // the keyboard here.
            if (activity.tipoChave == TIPO_CPF && activity.binding.etChave.text.length == 14) {
                DeviceUtils.hideKeyboard(activity)
            } else if (activity.tipoChave == 1 && activity.binding.etChave.text.length == 18) {
                DeviceUtils.hideKeyboard(activity)
            } else if (activity.tipoChave == 2 && activity.binding.etChave.text.length == 15) {
                DeviceUtils.hideKeyboard(activity)
            } else if (activity.tipoChave == 4 && activity.binding.etChave.text.length == 36) {
                DeviceUtils.hideKeyboard(activity)
            }
        }

        /** The key field's watchers' name for continuarSeValido. */
        @JvmStatic
        fun onKeyChanged(activity: PixTransferirComChaveParaQuemActivity) = continuarSeValido(activity)
    }

    lateinit var binding: PixKeyRecipientBinding
    /**
     * Starts at -1, meaning no type chosen; atualizarValidacao keeps the button disabled while the
     * value is negative.
     */
    var tipoChave = -1
    /** The key-type list's and the lookup's names for tipoChave. */
    var selectedIndex: Int
        get() = tipoChave
        set(value) { tipoChave = value }
    /**
     * Read-only view of tipoChave; writes go through selectedIndex or tipoChave itself.
     */
    val tipoChaveIndex get() = tipoChave
    lateinit var mListaTiposChave: ArrayList<String>

    /**
     * Mutated copies kept so atualizarValidacao can restyle the button fill and key-field stroke
     * without rebuilding backgrounds.
     */
    lateinit var mButtonContinuarDrawable: GradientDrawable
    lateinit var mChaveDrawable: GradientDrawable

    var chaveWatcher: TextWatcher? = null
    var tintHelper: ListPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_pix_transferir_com_chave_para_quem, null, false)
        // Holds the id being looked up, so the exception after the block names the first view that
        // was not found.
        var id = R.id.btContinuar
        // Localiza as views obrigatórias do layout; falha informando o id ausente
        binding = run bind@{
            val btContinuar = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@bind null
            id = R.id.clConteudoLayout
            // Checked for presence only; the result is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.clMainCardBody
            val clMainCardBody = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@bind null
            val root = view as ConstraintLayout
            id = R.id.clParaQuem
            val clParaQuem = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.etChave
            val etChave = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@bind null
            id = R.id.layCabecalho
            val layCabecalhoView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            val layCabecalho = CabecalhoBinding.bind(layCabecalhoView)
            id = R.id.layItensCabecalho
            val layItensCabecalhoView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            val layItensCabecalho = ItensCabecalhoBinding.bind(layItensCabecalhoView)
            id = R.id.tvDocumento
            val tvDocumento = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvErro
            val tvErro = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvInstituicao
            val tvInstituicao = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelChave
            val tvLabelChave = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelDocumento
            val tvLabelDocumento = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelInstituicao
            val tvLabelInstituicao = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelNome
            val tvLabelNome = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelParaQuem
            val tvLabelParaQuem = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvLabelTipoChave
            // Also checked for presence only, so a layout without this label still fails binding.
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvNome
            val tvNome = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvTexto1
            val tvTexto1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tvTipoChave
            val tvTipoChave = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            // The root layout fills two constructor slots.
            PixKeyRecipientBinding(
                root, btContinuar, clMainCardBody, root,
                clParaQuem, etChave, layCabecalho, layItensCabecalho, tvDocumento, tvErro,
                tvInstituicao, tvLabelChave, tvLabelDocumento, tvLabelInstituicao, tvLabelNome,
                tvLabelParaQuem, tvNome, tvTexto1, tvTipoChave
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        setContentView(view)
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        val runnable = SetupRunnable(this, 2)
        // Posting to clMainCardBody runs the setup after the view is attached and laid out rather
        // than during onCreate.
        binding.clMainCardBody.post(runnable)

        // The same listener class serves three targets, told apart by the integer code: 0 here, 1
        // for the header icon and 2 for btContinuar.
        binding.tvTipoChave.setOnClickListener(PixTransferComChaveClickListener(this, 0))
        headerBinding().imageView.setOnClickListener(PixTransferComChaveClickListener(this, 1))

        // Capacity matches the five labels added below.
        mListaTiposChave = ArrayList(5)
        mListaTiposChave.add(getString(R.string.pix_transferir_para_quem_lista_1))
        mListaTiposChave.add(getString(R.string.pix_transferir_para_quem_lista_2))
        mListaTiposChave.add(getString(R.string.pix_transferir_para_quem_lista_3))
        mListaTiposChave.add(getString(R.string.pix_transferir_para_quem_lista_4))
        mListaTiposChave.add(getString(R.string.pix_transferir_para_quem_lista_5))

        // mutate() gives this field its own drawable state, so setStroke calls in
        // atualizarValidacao do not alter other views sharing the same resource.
        val cpfCodDrawable = ContextCompat.getDrawable(this, R.drawable.background_codigo_barras)!!.mutate() as GradientDrawable
        mChaveDrawable = cpfCodDrawable
        binding.etChave.background = cpfCodDrawable
        binding.etChave.onFocusChangeListener = FocusStrokeListener(this, 10)

        val drawable = ContextCompat.getDrawable(this, R.drawable.background_acessar_edittext)!!.mutate() as GradientDrawable
        drawable.setColor(ContextCompat.getColor(this, R.color.colorGray))
        binding.clParaQuem.background = drawable

        val buttonDisabledDrawable = ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!.mutate() as GradientDrawable
        mButtonContinuarDrawable = buttonDisabledDrawable
        binding.btContinuar.background = buttonDisabledDrawable

        binding.btContinuar.setOnClickListener(PixTransferComChaveClickListener(this, 2))

        // With tipoChave still -1, this call leaves btContinuar disabled and grey until a type is
        // chosen.
        atualizarValidacao()
    }

    /**
     * Sets the key field stroke, tvErro visibility and btContinuar's enabled state from tipoChave
     * and the field text. botaoValido means the input has the right shape; campoValido adds a
     * checksum or format check. Every path that does not reach the early return falls through to
     * the disabled styling at the end.
     */
    fun atualizarValidacao() {

        if (tipoChave > -1) {
            var botaoValido: Boolean
            var campoValido: Boolean

            when (tipoChave) {
                TIPO_CPF -> {
                    botaoValido = binding.etChave.text.length == 14
                    // The CPF check runs only once the length is exactly 14; shorter or longer
                    // text gives both flags false, so the error stays hidden while typing.
                    campoValido = if (botaoValido) AppUtils.isValidCpf(binding.etChave.text.toString()) else false
                }
                1 -> {
                    botaoValido = binding.etChave.text.length == 18
                    campoValido = if (botaoValido) AppUtils.isValidCnpj(binding.etChave.text.toString()) else false
                }
                2 -> {
                    botaoValido = binding.etChave.text.length == 15
                    // Types 2, 3 and the default rely on length or pattern alone, so both flags
                    // are always equal there.
                    campoValido = botaoValido
                }
                3 -> {
                    val email = binding.etChave.text.toString()
                    // Validity comes from Android's email pattern, not from a length, so type 3
                    // has no fixed size.
                    botaoValido = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    campoValido = botaoValido
                }
                else -> {
                    // Covers type 4 and any other value above 3.
                    botaoValido = binding.etChave.text.length == 36
                    campoValido = botaoValido
                }
            }

            // Red stroke and tvErro appear only for a full-length key that fails its check, e.g.
            // 14 characters rejected by isValidCpf; every other case gets the blue stroke.
            if (botaoValido) {
                if (campoValido) {
                    // Stroke width is 2 dp from the system density; at density 3.0 that is 6 px.
                    mChaveDrawable.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this, R.color.buttonColorBlue))
                    binding.tvErro.visibility = View.INVISIBLE
                } else {
                    mChaveDrawable.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this, R.color.ErroVermelho))
                    binding.tvErro.visibility = View.VISIBLE
                }
            } else {
                mChaveDrawable.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this, R.color.buttonColorBlue))
                binding.tvErro.visibility = View.INVISIBLE
            }

            // Only the fully valid case returns early with the enabled style; anything else
            // reaches the disabled block below.
            if (botaoValido && campoValido) {
                binding.btContinuar.isEnabled = true
                binding.btContinuar.isClickable = true
                mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
                binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                return
            }
        }

        binding.btContinuar.isEnabled = false
        binding.btContinuar.isClickable = false
        mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.disabledButtonBackground))
        binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
    }

    override fun useTransparentStatusBar() = false
    override fun useLightStatusBar() = false

    override fun onBackPressed() {
        // Back goes through the header icon's click listener, so both exits share one path.
        headerBinding().imageView.performClick()
    }

    /**
     * Callback that finishes the activity when invoked.
     */
    class LayoutCallback : () -> Unit {

        private val activity: PixTransferirComChaveParaQuemActivity

        constructor(activity: PixTransferirComChaveParaQuemActivity) {
            this.activity = activity
        }

        override fun invoke() {
            activity.finish()
        }

    }

    /** The receiver's masked document, as the server gives it. */
    class ConsultaDocumentoListener(private val activity: PixTransferirComChaveParaQuemActivity) :
        (DocumentDescriptionResponseModel) -> Unit {
        override fun invoke(description: DocumentDescriptionResponseModel) {
            activity.binding.tvDocumento.text = description.hideDocument
        }
    }

    /** Without the server's answer, the document is masked here. */
    class DocumentoFormatadoListener(private val activity: PixTransferirComChaveParaQuemActivity,
                                     private val documento: String) : () -> Unit {
        override fun invoke() {
            // Uses the formatted document passed in at construction, the same string sent to
            // requestDocumentDescription.
            activity.binding.tvDocumento.text = FormatUtils.maskDocument(documento)
        }
    }

    /**
     * Handles a key lookup result. Which branch runs depends only on whether clParaQuem is visible
     * at the time of the call.
     */
    class ReceiverDataHandler : (ConsultaDadosPixHideDocumentResponseModel) -> Unit {

        private val activity: PixTransferirComChaveParaQuemActivity

        constructor(activity: PixTransferirComChaveParaQuemActivity) {
            this.activity = activity
        }

        override fun invoke(consulta: ConsultaDadosPixHideDocumentResponseModel) {
            // Second pass: the recipient was already shown, so the lookup result is turned into a
            // payment and the amount screen opens.
            if (activity.binding.clParaQuem.visibility == View.VISIBLE) {
                val pagamentoPixModel = PagamentoPixModel(0)
                pagamentoPixModel.beneficiaryName = consulta.name
                pagamentoPixModel.documentBeneficiary = consulta.document
                pagamentoPixModel.endToEnd = consulta.endToEnd
                pagamentoPixModel.key = consulta.key
                pagamentoPixModel.keyType = activity.tipoChave
                pagamentoPixModel.beneficiaryInstitutionCode = consulta.institution
                pagamentoPixModel.beneficiaryInstitutionName = consulta.pspName
                pagamentoPixModel.beneficiaryAccountNumber = consulta.account
                pagamentoPixModel.beneficiaryAgencyCode = consulta.agency
                // Type is fixed to CHAVE, while keyType carries the selected index from tipoChave.
                pagamentoPixModel.type = TipoPixEnum.CHAVE.value
                // Throws NullPointerException if the lookup result carries no masked document.
                pagamentoPixModel.hideDocument = consulta.hideDocument!!

                val intent = Intent(activity, PixTransferirValorActivity::class.java)
                // The model travels as JSON under the "pagamento" extra, so the amount screen
                // reads it back with the same key.
                intent.putExtra("pagamento", Gson().toJson(pagamentoPixModel))
                activity.startActivity(intent)
            } else {
                activity.binding.tvNome.text = consulta.name

                // The document type is detected from the formatted string, and that same string
                // goes to the fallback listener.
                val documentoFormatado = FormatUtils.formatDocument(consulta.document)
                TransferService(activity).requestDocumentDescription(
                    documentoFormatado,
                    FormatUtils.DocumentUtils.detectDocumentType(documentoFormatado),
                    ConsultaDocumentoListener(activity),
                    DocumentoFormatadoListener(activity, documentoFormatado)
                )

                activity.binding.tvInstituicao.text = consulta.pspName
                activity.binding.tvLabelParaQuem.visibility = View.VISIBLE
                // Revealing the panel makes the next result take the payment branch;
                // continuarSeValido hides it again when the key changes.
                activity.binding.clParaQuem.visibility = View.VISIBLE
            }
        }

    }

}
