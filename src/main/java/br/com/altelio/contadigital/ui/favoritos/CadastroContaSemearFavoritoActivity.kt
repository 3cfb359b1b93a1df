/*
 * Collects a person's document for a new favorite, then turns the lookup result into the next
 * screen. onCreate builds the views and wires the document field so that Continue is enabled only
 * for a valid CPF or CNPJ. SearchResultCallback and SearchErrorCallback receive the search
 * outcome. Zero matches shows an error dialog. One match opens ConferenciaFavoritoActivity with a
 * complete favorite. Several matches open CadastroEscolhaContaSemearContaFavoritoActivity with the
 * match list. Both screens get the favorite as JSON under "mFavoritoDados", and
 * setContinuarEnabled keeps the button's enabled state, background and text color in step.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseFavoritosActivity
import bindings.CabecalhoBinding
import app.binding.FormFieldBinding
import bindings.ItensCabecalhoBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel
import com.google.gson.Gson
import app.accesscontrol.EditorActionHandler
import util.CommonUtils
import app.favoritos.listeners.CadastroSemearClickListener
import api.client.DeviceUtils
import api.client.DialogFactory
import api.client.DocumentMaskWatcher

/**
 * Screen where the user types the document of the person to save, built on BaseFavoritosActivity,
 * which supplies setupViews, mTipoFavorito and itensCabecalhoModeloNovoBinding.
 */
class CadastroContaSemearFavoritoActivity : BaseFavoritosActivity() {

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormFieldBinding
    /**
     * Private copy of the button background, recolored by setContinuarEnabled; it must be assigned
     * before that method first runs.
     */
    private lateinit var mButtonContinuarDrawable: GradientDrawable

    companion object {

        /**
         * Shared by both callbacks so every lookup failure shows the same non-cancelable dialog
         * with the error icon, title and exit button.
         */
        fun showErrorDialog(activity: CadastroContaSemearFavoritoActivity, message: String) {
            DialogFactory.postDialog(
               activity,
                R.mipmap.ic_erro,
                activity.getString(R.string.home_saldo_erro),
                message,
                activity.getString(R.string.btnSair),
                false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_cadastro_conta_semear_favoritos, null, false)

        // Localiza as views obrigatórias do layout; a primeira ausente gera o erro abaixo.
        var missingId = R.id.btContinuar
        val button = CommonUtils.findView(R.id.btContinuar, view) as Button?
        if (button != null) {
            missingId = R.id.clConteudoLayout
            if (CommonUtils.findView(R.id.clConteudoLayout, view) as ConstraintLayout? != null) {
                missingId = R.id.clMainCardBody
                val scrollView = CommonUtils.findView(R.id.clMainCardBody, view) as NestedScrollView?
                if (scrollView != null) {
                    // The inflated root must itself be a ConstraintLayout, otherwise this cast
                    // throws ClassCastException.
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.etDocumento
                    val documentField = CommonUtils.findView(R.id.etDocumento, view) as EditText?
                    if (documentField != null) {
                        missingId = R.id.layCabecalho
                        val header = CommonUtils.findView(R.id.layCabecalho, view)
                        if (header != null) {
                            CabecalhoBinding.bind(header)
                            missingId = R.id.layItensCabecalho
                            val headerItems = CommonUtils.findView(R.id.layItensCabecalho, view)
                            if (headerItems != null) {
                                ItensCabecalhoBinding.bind(headerItems)
                                missingId = R.id.tvTitle
                                val titleView = CommonUtils.findView(R.id.tvTitle, view) as TextView?
                                if (titleView != null) {
                                    // The root layout fills two slots; later code reads the
                                    // Continue button as actionButton and the document field as
                                    // valueEditText.
                                    binding = FormFieldBinding(
                                        rootLayout,
                                        button,
                                        scrollView,
                                        rootLayout,
                                        documentField,
                                        titleView,
                                        0
                                    )
                                    setContentView(rootLayout)

                                    setupViews()

                                    (itensCabecalhoModeloNovoBinding.imageView as ImageView)
                                        .setOnClickListener(CadastroSemearClickListener(this, 0))

                                    // Observação: Por padrão, o object drawable é imutável. O drawable mutate faz uma cópia do objeto.
                                    mButtonContinuarDrawable =
                                        ContextCompat.getDrawable(this, R.drawable.background_codigo_barras)!!
                                            .mutate() as GradientDrawable
                                    // Because the drawable was mutated, setColor later recolors
                                    // only this button and not other users of the same resource.
                                    binding.actionButton.background = mButtonContinuarDrawable

                                    binding.actionButton.setOnClickListener(CadastroSemearClickListener(this, 1))

                                    // Two watchers share the field; the validation watcher below
                                    // only reads the text and never edits it.
                                    binding.valueEditText.addTextChangedListener(
                                        DocumentMaskWatcher(binding.valueEditText, 1)
                                    )

                                    binding.valueEditText.addTextChangedListener(object : TextWatcher {
                                        override fun afterTextChanged(s: Editable?) {}
                                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                            when {
                                                // Only the length is checked first: 14 characters go
                                                // to the CPF check, 18 to the CNPJ check. Any other
                                                // length, for example 11, or a null text falls to
                                                // the else branch and disables Continue.
                                                s != null && (s.length == 14 ||
                                                        s.length == 18) -> {
                                                    // A 14-character text that fails the CPF check, or
                                                    // an 18-character one that fails the CNPJ check,
                                                    // also leaves the button disabled.
                                                    if (s.length == 14 && CommonUtils.isValidCpf(s.toString()) ||
                                                        s.length == 18 && CommonUtils.isValidCnpj(s.toString())
                                                    ) {
                                                        setContinuarEnabled(true)
                                                    } else {
                                                        setContinuarEnabled(false)
                                                    }
                                                }
                                                else -> {
                                                    setContinuarEnabled(false)
                                                }
                                            }
                                        }

                                    })

                                    binding.valueEditText.setOnEditorActionListener(EditorActionHandler(this, 2))

                                    // Sets the starting state, so an empty field shows a disabled,
                                    // gray button before any typing.
                                    setContinuarEnabled(false)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The inflated view is never attached if any required id is absent; getResourceName turns
        // missingId into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Callback taking an untyped result, which must be a list of favorecido models, plus the
     * document typed on this screen. It decides which screen, if any, opens next.
     */
    class SearchResultCallback(
        private val activity: CadastroContaSemearFavoritoActivity,
        private val document: String
    ) : (Any?) -> Unit {
        override fun invoke(her: Any?) {

            // The cast checks only the list type, not its elements, so a wrong element type fails
            // later when list[0] is read; a null argument fails here.
            @Suppress("UNCHECKED_CAST")
            val list = her as ArrayList<TransferenciaFavorecidoResponseModel>
            val callbackHandler: Intent =
                when (list.size) {
                    // No match: the error dialog is shown and the early return skips
                    // startActivity.
                    0 -> {

                        val errorMessage = activity.getString(R.string.favoritos_documento_sem_conta)

                        showErrorDialog(activity, errorMessage)

                        return
                    }
                    // Exactly one match: the favorite is complete, with name, agency and account
                    // taken from the single entry, so it goes straight to confirmation.
                    1 -> {
                        val favorito = FavoritosRequestModel().apply {
                            favoriteDocument = document
                            favoriteName = list[0].name
                            institutionName = activity.getString(R.string.nome_banco)
                            favoriteType = "EntreContas"
                            agency = list[0].agencyCode
                            accountNumber = list[0].accountNumber
                        }
                        Intent(activity, ConferenciaFavoritoActivity::class.java).apply {
                            putExtra("mFavoritoDados", Gson().toJson(favorito))
                            putExtra("tipoFavorito", activity.mTipoFavorito)
                            putExtra("tipoPessoa", TipoPessoaEnum.PARA_OUTRAS_PESSOAS)
                        }
                    }
                    else -> {
                        // Se tem mais de um resultado, a pessoa deve ir pra escolher uma.
                        val favorito = FavoritosRequestModel().apply {
                            // Agency and account stay unset here; the name comes from the first
                            // match, and the account is picked on the next screen from "lista".
                            favoriteDocument = document
                            favoriteName = list[0].name
                            institutionName = activity.getString(R.string.nome_banco)
                            favoriteType = "EntreContas"

                        }
                        Intent(activity, CadastroEscolhaContaSemearContaFavoritoActivity::class.java).apply {
                            // The whole match list is sent as JSON; the choosing screen reads it
                            // back with ContaListTypeToken.
                            putExtra("lista", Gson().toJson(list))
                            putExtra("mFavoritoDados", Gson().toJson(favorito))
                            putExtra("tipoFavorito", activity.mTipoFavorito)
                            putExtra("tipoPessoa", TipoPessoaEnum.PARA_OUTRAS_PESSOAS)
                        }
                    }
                }
            // Reached only for one or more matches, since the empty case returns earlier.
            activity.startActivity(callbackHandler)
        }
    }

    /**
     * Ignores the exception's details and shows the fixed list-error message.
     */
    class SearchErrorCallback(private val activity: CadastroContaSemearFavoritoActivity) : (Exception) -> Unit {
        override fun invoke(it: Exception) {

            val error = activity.getString(R.string.favoritos_erro_lista)
            showErrorDialog(activity, error)
        }
    }

    /**
     * Retry from the base screen reopens the keyboard on the document field.
     */
    override fun onRetry() {
        DeviceUtils.showKeyboard(this, binding.valueEditText)
    }

    /**
     * Enabled gives the button color on the background and white text. Disabled gives the disabled
     * background and the timer color on the text. isEnabled changes together with the colors, so
     * the look always matches whether clicks are accepted.
     */
    private fun setContinuarEnabled(enabled: Boolean) {


        if (enabled) {
            val enabledColor =
                ContextCompat.getColor(this, R.color.buttonColorEmprestimo)
            binding.actionButton.isEnabled = true
            mButtonContinuarDrawable.setColor(enabledColor)

            val enabledColor2 =
                ContextCompat.getColor(this, R.color.colorWhite)
            binding.actionButton.setTextColor(enabledColor2)
        } else {
            binding.actionButton.isEnabled = false


            val disabledColor = ContextCompat.getColor(this,  R.color.disabledButtonBackground)
            mButtonContinuarDrawable.setColor(disabledColor)

            val disabledTextColor = ContextCompat.getColor(this, R.color.colorTimer)
            binding.actionButton.setTextColor(disabledTextColor)
        }


    }

}
