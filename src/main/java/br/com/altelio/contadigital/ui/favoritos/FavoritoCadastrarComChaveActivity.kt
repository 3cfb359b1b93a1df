/*
 * Screen for adding a Pix key as a favorite, either a regular favorite or a trusted contact
 * depending on tipoFavorito. onCreate builds the view binding by hand, attaches
 * CadastroChaveClickListener instances with action codes 0 to 3, and prepares mutable drawables
 * that validarChave later recolors. validarChave checks the typed key against the rule for
 * tipoChave and switches the error text and the continue button. continuarSeValido reruns that
 * check, hides the recipient panel and dismisses the keyboard once a key is complete.
 * ConsultaDadosListener handles a key lookup response in two passes: the first fills and reveals
 * the recipient panel, and a later one, arriving while the panel is still visible, saves the
 * favorite or opens the trusted-contact password screen.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.accesscontrol.FocusStrokeListener
import api.FavoritosPixService
import api.TransferService
import app.pinentry.BaseFavoritosActivity
import app.binding.FavoritoCadastrarComChaveBinding
import binding.LayCabecalhoBinding
import binding.LayItensCabecalhoBinding
import api.client.FormatUtils
import api.client.FormatUtils.DocumentUtils
import app.favoritos.listeners.CadastroChaveClickListener
import util.AppUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoConfiaveisEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.request.ConfiaveisPixKeyRequestModel
import br.com.altelio.contadigital.model.request.FavoritosPixCadChaveRequestModel
import br.com.altelio.contadigital.model.response.ConsultaDadosPixHideDocumentResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

import com.google.gson.Gson

class FavoritoCadastrarComChaveActivity : BaseFavoritosActivity() {

    /**
     * Assigned only in onCreate, so calling validarChave or continuarSeValido before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FavoritoCadastrarComChaveBinding
    /**
     * Filled in onCreate with exactly five key type labels, in the same order as the string
     * resources lista_1 to lista_5.
     */
    lateinit var mListaTiposChave: ArrayList<String>
    lateinit var mTextHelper: ListPopupWindow
    /**
     * Selected key type. -1 means none is selected, so validarChave disables the continue button.
     * Values 0 to 3 have their own rules, and any other value is checked as a 36-character key.
     */
    var tipoChave: Int = -1
    var mTextWatcher: TextWatcher? = null
    /**
     * Mutated background of etChave, so the strokes set in validarChave change only this field and
     * not other users of the same drawable resource.
     */
    lateinit var mChaveDrawable: GradientDrawable
    /**
     * Mutated background of btContinuar, so validarChave can switch between the enabled and
     * disabled fill colors without touching the shared resource.
     */
    lateinit var mButtonContinuarDrawable: GradientDrawable

    companion object {
        const val DEFAULT_INDEX = 0

        // Revalidates the key; a key that reached its full length also hides the keyboard.
        @JvmStatic
        fun continuarSeValido(activity: FavoritoCadastrarComChaveActivity) {
            // Validation runs first, so the button state is current even when the keyboard is left
            // open. Hiding clParaQuem means the next lookup response shows recipient data again
            // instead of saving.
            activity.validarChave()
            activity.binding.clParaQuem.visibility = View.GONE
            // The keyboard closes only when the length exactly matches the full length for the
            // type: 0 needs 14, 1 needs 18, 2 needs 15 and 4 needs 36. Type 3 (email) never closes
            // it here.
            if (activity.tipoChave == 0 && activity.binding.etChave.text.length == 14) {
                AppUtils.hideKeyboard(activity)
                return
            }
            if (activity.tipoChave == 1 && activity.binding.etChave.text.length == 18) {
                AppUtils.hideKeyboard(activity)
                return
            }
            if (activity.tipoChave == 2 && activity.binding.etChave.text.length == 15) {
                AppUtils.hideKeyboard(activity)
                return
            }
            // Any type other than 0, 1, 2 or 4, including -1 and 3, stops here and leaves the
            // keyboard open.
            if (activity.tipoChave != 4) {
                return
            }
            if (activity.binding.etChave.text.length != 36) {
                return
            }
            AppUtils.hideKeyboard(activity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root becomes the content view through setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_favorito_cadastrar_com_chave, null, false)

        // Every view of the layout is required; a missing one aborts with its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to the expected widget type. A null result throws an exception
        // carrying the resource name, so a layout missing any view fails at startup instead of
        // later.
        val btCancelar = AppUtils.findChildViewById(R.id.btCancelar, view) as Button?
            ?: throw missingView(R.id.btCancelar)
        val btContinuar = AppUtils.findChildViewById(R.id.btContinuar, view) as Button?
            ?: throw missingView(R.id.btContinuar)
        // The result is discarded. The lookup exists only to require that the view is present.
        AppUtils.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: throw missingView(R.id.clConteudoLayout)
        AppUtils.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: throw missingView(R.id.clMainCardBody)
        val root = view as ConstraintLayout
        val clParaQuem = AppUtils.findChildViewById(R.id.clParaQuem, view) as ConstraintLayout?
            ?: throw missingView(R.id.clParaQuem)
        val etChave = AppUtils.findChildViewById(R.id.etChave, view) as EditText?
            ?: throw missingView(R.id.etChave)
        AppUtils.findChildViewById(R.id.guideline, view) as Guideline?
            ?: throw missingView(R.id.guideline)
        val layCabecalho = AppUtils.findChildViewById(R.id.layCabecalho, view)
            ?: throw missingView(R.id.layCabecalho)
        // Binding the header only checks that its child views are present. The returned binding is
        // not kept.
        LayCabecalhoBinding.bind(layCabecalho)
        val layItensCabecalho = AppUtils.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw missingView(R.id.layItensCabecalho)
        LayItensCabecalhoBinding.bind(layItensCabecalho)
        val tvDocumento = AppUtils.findChildViewById(R.id.tvDocumento, view) as TextView?
            ?: throw missingView(R.id.tvDocumento)
        val tvErro = AppUtils.findChildViewById(R.id.tvErro, view) as TextView?
            ?: throw missingView(R.id.tvErro)
        val tvInstituicao = AppUtils.findChildViewById(R.id.tvInstituicao, view) as TextView?
            ?: throw missingView(R.id.tvInstituicao)
        val tvLabelChave = AppUtils.findChildViewById(R.id.tvLabelChave, view) as TextView?
            ?: throw missingView(R.id.tvLabelChave)
        AppUtils.findChildViewById(R.id.tvLabelDocumento, view) as TextView?
            ?: throw missingView(R.id.tvLabelDocumento)
        AppUtils.findChildViewById(R.id.tvLabelInstituicao, view) as TextView?
            ?: throw missingView(R.id.tvLabelInstituicao)
        AppUtils.findChildViewById(R.id.tvLabelNome, view) as TextView?
            ?: throw missingView(R.id.tvLabelNome)
        val tvLabelParaQuem = AppUtils.findChildViewById(R.id.tvLabelParaQuem, view) as TextView?
            ?: throw missingView(R.id.tvLabelParaQuem)
        AppUtils.findChildViewById(R.id.tvLabelTipoChave, view) as TextView?
            ?: throw missingView(R.id.tvLabelTipoChave)
        val tvNome = AppUtils.findChildViewById(R.id.tvNome, view) as TextView?
            ?: throw missingView(R.id.tvNome)
        val tvTexto1 = AppUtils.findChildViewById(R.id.tvTexto1, view) as TextView?
            ?: throw missingView(R.id.tvTexto1)
        val tvTipoChave = AppUtils.findChildViewById(R.id.tvTipoChave, view) as TextView?
            ?: throw missingView(R.id.tvTipoChave)

        // The binding takes only the views this class uses later. The other lookups above serve as
        // presence checks.
        binding = FavoritoCadastrarComChaveBinding(
            root, btCancelar, btContinuar, clParaQuem, etChave, tvDocumento, tvErro,
            tvInstituicao, tvLabelChave, tvLabelParaQuem, tvNome, tvTexto1, tvTipoChave
        )
        setContentView(root)

        setupViews()

        (itensCabecalhoModeloNovoBinding.imageView as ImageView).setOnClickListener(CadastroChaveClickListener(this, 0))
        // For trusted contacts, the key label and field become INVISIBLE rather than GONE, so they
        // keep their layout space.
        if (tipoFavorito == TipoFavoritoEnum.CONFIAVEL) {
            binding.tvTexto1.text = getString(R.string.confiaveis_activity_adicionar_texto_1)
            binding.etChave.visibility = View.INVISIBLE
            binding.tvLabelChave.visibility = View.INVISIBLE

        }
        // The same listener class serves every action, told apart by its code: 0 header image, 1
        // key type, 2 cancel, 3 continue.
        binding.tvTipoChave.setOnClickListener(CadastroChaveClickListener(this, 1))
        binding.btCancelar.setOnClickListener(CadastroChaveClickListener(this, 2))

        mListaTiposChave = ArrayList<String>(5).apply {
            add(getString(R.string.pix_transferir_para_quem_lista_1))
            add(getString(R.string.pix_transferir_para_quem_lista_2))
            add(getString(R.string.pix_transferir_para_quem_lista_3))
            add(getString(R.string.pix_transferir_para_quem_lista_4))
            add(getString(R.string.pix_transferir_para_quem_lista_5))
        }


        // getDrawable returns null for a missing resource, and the !! turns that into an immediate
        // crash.
        mChaveDrawable = (ContextCompat.getDrawable(this, R.drawable.background_codigo_barras)!!.mutate() as GradientDrawable)

        binding.etChave.apply {
            background = mChaveDrawable

            // The focus listener gets the activity and the value 2. The stroke styling itself is
            // handled inside FocusStrokeListener.
            onFocusChangeListener =
                FocusStrokeListener(
                    this@FavoritoCadastrarComChaveActivity,
                    2
                )
        }

        (ContextCompat.getDrawable(this, R.drawable.background_acessar_edittext)
            !!.mutate() as GradientDrawable).apply {
            // Gray fill on its own mutated copy, used as the recipient panel background.
            setColor(ContextCompat.getColor(this@FavoritoCadastrarComChaveActivity, R.color.colorGray))
        }.also { binding.clParaQuem.background = it }

        mButtonContinuarDrawable =
            ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!
                .mutate() as GradientDrawable
        binding.btContinuar.background = mButtonContinuarDrawable

        // After this, validarChave runs with tipoChave still -1, so the screen opens with the
        // continue button disabled.
        binding.btContinuar.setOnClickListener(CadastroChaveClickListener(this, 3))

        // Validar chaves PIX
        validarChave()
    }

    /**
     * Callback for a key lookup, implemented as a function type. The visibility of clParaQuem
     * decides whether this response is displayed or acted on.
     */
    class ConsultaDadosListener(val activity: FavoritoCadastrarComChaveActivity) :
        (ConsultaDadosPixHideDocumentResponseModel) -> Unit {
        override fun invoke(response: ConsultaDadosPixHideDocumentResponseModel) {
            // A visible panel means the recipient was already shown for this key, so this response
            // confirms the registration.
            if (activity.binding.clParaQuem.visibility == View.VISIBLE) {
                if (activity.tipoFavorito == TipoFavoritoEnum.PIX) {
                    // For a regular favorite, the key type string and value from the response go
                    // straight into the save request. The success dialog action runs on success.
                    val requestModel = FavoritosPixCadChaveRequestModel(0).apply {
                        keyType = response.keyType
                        keyValue = response.key
                    }
                    val service = FavoritosPixService(activity)
                    service.saveFavorite(requestModel, ShowSuccessDialogAction(activity))
                } else {
                    val requestModel = ConfiaveisPixKeyRequestModel().apply {
                        keyValue = response.key
                        trustedName = response.name
                        // Converts the text key type to the numeric codes used by tipoChave. Any
                        // other string leaves keyType at the model's default.
                        when (response.keyType) {
                            "CPF" -> keyType = 0
                            "CNPJ" -> keyType = 1
                            "PHONE" -> keyType = 2
                            "EMAIL" -> keyType = 3
                            "EVP" -> keyType = 4
                        }
                    }

                    val intent = Intent(activity, PixConfiaveisCadastrarSenhaActivity::class.java)
                    // The request is passed as JSON in an extra, along with both enum values, to
                    // the password screen that completes the trusted-contact registration.
                    intent.putExtra("chaveConfiaveis", Gson().toJson(requestModel))
                    intent.putExtra("tipoFavorito", activity.tipoFavorito)
                    intent.putExtra("tipoConfiavel", TipoConfiaveisEnum.CAD_PIXKEY)
                    activity.startActivity(intent)
                }
            } else {
                activity.binding.tvNome.text = response.name

                // A response without a document throws a NullPointerException here, before the
                // panel is shown.
                val document = FormatUtils.formatDocument(response.document!!)

                // The document type is detected from the formatted string. The two actions update
                // the screen with the description, or set the field text to the formatted
                // document.
                TransferService(activity)
                    .requestDocumentDescription(
                        document, DocumentUtils.detectDocumentType(document),
                        SetDocumentDescriptionAction(activity), SetFieldTextAction(activity, document)
                    )

                activity.binding.tvInstituicao.text = response.pspName
                activity.binding.tvLabelParaQuem.visibility = View.VISIBLE
                // Revealing the panel last sets up the second pass: the next response with the
                // panel still visible is treated as a confirmation.
                activity.binding.clParaQuem.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Two flags drive the UI. enabledButton means the key has its complete form and controls only
     * the red error display. isValid controls the continue button.
     */
    fun validarChave() {
        var enabledButton: Boolean
        var isValid: Boolean

        // With tipoChave at -1, both flag blocks are skipped and control drops to the
        // disabled-button code at the end.
        if (tipoChave > -1) {
            if (tipoChave > -1) {
                when (tipoChave) {
                    0 -> {
                        // For example, type 0 with 14 characters that fail isValidCpf gives
                        // enabledButton true and isValid false: red stroke, error visible, button
                        // disabled.
                        enabledButton = binding.etChave.text.length == 14
                        isValid = binding.etChave.text.length == 14 &&
                                AppUtils.isValidCpf(binding.etChave.text.toString())
                    }
                    1 -> {
                        enabledButton = binding.etChave.text.length == 18
                        isValid = binding.etChave.text.length == 18 &&
                                AppUtils.isValidCnpj(binding.etChave.text.toString())
                    }
                    2 -> {
                        enabledButton = binding.etChave.text.length == 15
                        isValid = binding.etChave.text.length == 15
                    }
                    // For email, both flags come from the same pattern match, so an incomplete
                    // email never shows the red error state.
                    3 -> {
                        val email = binding.etChave.text.toString()
                        enabledButton = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                        isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    }
                    else -> {
                        // Every type above 3 uses this rule, so only an exact length of 36 passes.
                        enabledButton = binding.etChave.text.length == 36
                        isValid = binding.etChave.text.length == 36
                    }
                }
            } else {
                enabledButton = false;
                isValid = false;
            }

            // An incomplete key, for example 17 characters for type 1, keeps the blue stroke and
            // hides the error. Red appears only for a complete key that fails the check.
            if (enabledButton) {
                if (isValid) {
                    mChaveDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(this, R.color.buttonColorBlue))
                    binding.tvErro.visibility = View.INVISIBLE
                } else {
                    mChaveDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(this, R.color.ErroVermelho))
                    binding.tvErro.visibility = View.VISIBLE
                }
            } else {
                mChaveDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(this, R.color.buttonColorBlue))
                binding.tvErro.visibility = View.INVISIBLE
            }

            // Only a valid key enables the button, and the early return skips the disabling code
            // below.
            if (isValid) {
                binding.btContinuar.isEnabled = true
                binding.btContinuar.isClickable = true
                mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
                binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                return
            }
        }

        // Reached when no type is selected or the key is invalid. The button is then neither
        // enabled nor clickable, and it uses the disabled colors.
        binding.btContinuar.isEnabled = false
        binding.btContinuar.isClickable = false
        mButtonContinuarDrawable.setColor(ContextCompat.getColor(this, R.color.disabledButtonBackground))
        binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
    }
}
