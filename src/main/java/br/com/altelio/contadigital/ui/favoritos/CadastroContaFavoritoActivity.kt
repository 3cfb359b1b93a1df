/*
 * Runs the form for saving a favourite bank account: bank, branch and account number, plus a
 * holder name and a CPF or CNPJ unless the favourite is for the user themself. onCreate binds
 * every view by id, reads tipoPessoa and tipoBanco from the intent, shapes the document field for
 * that type, and asks TransferService for the bank list through callbacks that receive this
 * activity. Every field's text watcher ends in validateFields, which recomputes the has* flags and
 * check icons and then calls updateButtonState to enable or grey out the continue button. Typing
 * in the bank search filters mListaBancos into mListaBancosFiltrada and reopens the dropdown
 * through showBancoDropdown.
 */
package br.com.altelio.contadigital.ui.favoritos

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import api.TransferService
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.BackgroundBinding
import app.binding.CadastroContaFavoritoBinding
import app.binding.StepBinding
import app.favoritos.listeners.BancosCarregadosCallback
import app.favoritos.listeners.CadastroContaClickListener
import app.favoritos.listeners.ErroCarregamentoCallback
import app.favoritos.listeners.ItemClickDispatcher
import app.pinentry.BaseFavoritosActivity
import api.client.DocumentMaskWatcher
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoBancoEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.response.BancoResponseModel
import java.util.Locale

/**
 * Clicks, list picks, focus and editor actions are sent to separate listener classes, each given
 * this activity and a code built from INITIAL_STATE plus an offset.
 */
class CadastroContaFavoritoActivity : BaseFavoritosActivity() {

    /**
     * Assigned in onCreate before any listener or watcher is attached, so later callbacks can rely
     * on it.
     */
    lateinit var binding: CadastroContaFavoritoBinding
    var bancoSearchWatcher: TextWatcher? = null
    /**
     * Replaced by a new popup on every showBancoDropdown call; the search watcher dismisses the
     * previous one first.
     */
    var bancoDropdown: ListPopupWindow? = null
    /**
     * Full bank list, assigned outside onCreate; the search watcher checks that it is initialized
     * before filtering.
     */
    lateinit var mListaBancos: ArrayList<BancoResponseModel>
    /**
     * Subset of mListaBancos matching the search text, in the same order as the dropdown's rows.
     * It is assigned by the search watcher just before showBancoDropdown reads it.
     */
    lateinit var mListaBancosFiltrada: ArrayList<BancoResponseModel>
    var favoritosRequest: FavoritosRequestModel? = null
    /**
     * Validity flags written only by validateFields and read by updateButtonState; all start
     * false, so the button starts disabled.
     */
    var hasBanco = false
    var hasAgencia = false
    var hasConta = false
    var hasNome = false
    var hasDocumento = false
    /**
     * -1 means no bank is chosen. Every edit of the search text resets it to -1, so the button
     * stays disabled until a bank is picked again.
     */
    var selectedBancoIndex = -1

    /** The chosen bank's position in mListaBancosFiltrada, as the form's listener names it. */
    val posicaoBancoSelecionado: Int get() = selectedBancoIndex

    /** The bank search's watcher, as the bank list's listener names it. */
    val mTextWatcher: TextWatcher? get() = bancoSearchWatcher

    /** The favourite being filled in, handed on to the account type screen. */
    var favorito: FavoritosRequestModel? = null
    var tipoPessoa: TipoPessoaEnum = TipoPessoaEnum.PARA_OUTRAS_PESSOAS
    var tipoBanco: TipoBancoEnum = TipoBancoEnum.SEMEAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root becomes the content view only after every required
        // child is found.
        val view = super.getLayoutInflater().inflate(R.layout.activity_cadastro_conta_favorito, null, false)
        // Raised when a view required by the layout is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The single variable i holds the id being looked up, so missingView names the exact view
        // that failed.
        var i = R.id.btCancCadFav
        val btCancCadFav = ViewBindings.findChildViewById<View>(view, i) as Button? ?: throw missingView(i)
        i = R.id.btContCadFav
        val btContCadFav = ViewBindings.findChildViewById<View>(view, i) as Button? ?: throw missingView(i)
        i = R.id.clConteudoLayout
        val clConteudoLayout = ViewBindings.findChildViewById<View>(view, i) as ConstraintLayout? ?: throw missingView(i)
        i = R.id.clMainCardBody
        // Looked up only to require that it exists; the result is not kept. The same applies to
        // tvBancoPesquisa below.
        ViewBindings.findChildViewById<View>(view, i) as NestedScrollView? ?: throw missingView(i)
        val root = view as ConstraintLayout
        i = R.id.etAgenciaSemDigito
        val etAgenciaSemDigito = ViewBindings.findChildViewById<View>(view, i) as EditText? ?: throw missingView(i)
        i = R.id.etBancoPesquisa
        val etBancoPesquisa = ViewBindings.findChildViewById<View>(view, i) as EditText? ?: throw missingView(i)
        i = R.id.etContaCPFCNPJ
        val etContaCPFCNPJ = ViewBindings.findChildViewById<View>(view, i) as EditText? ?: throw missingView(i)
        i = R.id.etContaComDigito
        val etContaComDigito = ViewBindings.findChildViewById<View>(view, i) as EditText? ?: throw missingView(i)
        i = R.id.etContaNome
        val etContaNome = ViewBindings.findChildViewById<View>(view, i) as EditText? ?: throw missingView(i)
        i = R.id.ivCheckAgencia
        val ivCheckAgencia = ViewBindings.findChildViewById<View>(view, i) as ImageView? ?: throw missingView(i)
        i = R.id.ivCheckCPFCNPJ
        val ivCheckCPFCNPJ = ViewBindings.findChildViewById<View>(view, i) as ImageView? ?: throw missingView(i)
        i = R.id.ivCheckConta
        val ivCheckConta = ViewBindings.findChildViewById<View>(view, i) as ImageView? ?: throw missingView(i)
        i = R.id.ivCheckNome
        val ivCheckNome = ViewBindings.findChildViewById<View>(view, i) as ImageView? ?: throw missingView(i)
        i = R.id.ivPesquisa
        val ivPesquisa = ViewBindings.findChildViewById<View>(view, i) as ImageView? ?: throw missingView(i)
        i = R.id.layCabecalho
        val layCabecalho = ViewBindings.findChildViewById<View>(view, i) ?: throw missingView(i)
        BackgroundBinding.bind(layCabecalho)
        i = R.id.layItensCabecalho
        val layItensCabecalho = ViewBindings.findChildViewById<View>(view, i) ?: throw missingView(i)
        StepBinding.bind(layItensCabecalho)
        i = R.id.tvAgenciaSemDigito
        val tvAgenciaSemDigito = ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        i = R.id.tvBancoPesquisa
        ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        i = R.id.tvContaCPFCNPJ
        val tvContaCPFCNPJ = ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        i = R.id.tvContaComDigito
        val tvContaComDigito = ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        i = R.id.tvContaNome
        val tvContaNome = ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        i = R.id.tvTtCadContaFav
        val tvTtCadContaFav = ViewBindings.findChildViewById<View>(view, i) as TextView? ?: throw missingView(i)
        // Arguments follow the binding constructor's parameter order; root fills two of its
        // positions.
        binding = CadastroContaFavoritoBinding(
            root,
            btCancCadFav,
            btContCadFav,
            clConteudoLayout,
            root,
            etAgenciaSemDigito,
            etBancoPesquisa,
            etContaCPFCNPJ,
            etContaComDigito,
            etContaNome,
            ivCheckAgencia,
            ivCheckCPFCNPJ,
            ivCheckConta,
            ivCheckNome,
            ivPesquisa,
            tvAgenciaSemDigito,
            tvContaCPFCNPJ,
            tvContaComDigito,
            tvContaNome,
            tvTtCadContaFav)
        // The content view is set before setupViews and before the header binding's image is used.
        setContentView(root)
        setupViews()
        itensCabecalhoModeloNovoBinding.imageView.setOnClickListener(
            CadastroContaClickListener(this, INITIAL_STATE))
        // When an extra is absent, the defaults PARA_OUTRAS_PESSOAS and SEMEAR remain. A value of
        // another type makes the cast throw.
        if (getIntent().getExtras()?.get("tipoPessoa") != null) {
            tipoPessoa = getIntent().getExtras()?.get("tipoPessoa") as TipoPessoaEnum
        }
        if (getIntent().getExtras()?.get("tipoBanco") != null) {
            tipoBanco = getIntent().getExtras()?.get("tipoBanco") as TipoBancoEnum
        }
        // Filters the bank list by the typed text and reopens the dropdown
        bancoSearchWatcher = object : TextWatcher {
            public override fun beforeTextChanged(
                chars: CharSequence, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun onTextChanged(
                chars: CharSequence, i: Int, i2: Int, i3: Int,
            ) {
                selectedBancoIndex = -1
                // showBancoDropdown builds a fresh popup, so the old one is closed here rather
                // than left open beneath it.
                if (bancoDropdown != null) {
                    val listPopupWindow = bancoDropdown
                    if (listPopupWindow!!.isShowing()) {
                        bancoDropdown!!.dismiss()
                    }
                }
                // Both the query and each label are upper-cased with the default locale, so
                // matching ignores case. For example, codigo "0012345" and descricao "Banco X"
                // give "001  BANCO X", which the query "co x" matches.
                val uppercase = chars.toString().uppercase(Locale.getDefault())
                val arrayList = ArrayList<BancoResponseModel>()
                // mListaBancos is assigned only once the bank list has loaded. Until then there is
                // nothing to filter.
                if (!this@CadastroContaFavoritoActivity::mListaBancos.isInitialized) return
                val it = mListaBancos.iterator()
                while (it.hasNext()) {
                    val bankModel = it.next() as BancoResponseModel
                    val next = java.lang.String.format(
                        "%s  %s",
                        bankModel.codigo?.take(3),
                        bankModel.descricao)
                    val uppercase2 = next.uppercase(Locale.getDefault())
                    if (uppercase2.contains(uppercase)) {
                        arrayList.add(bankModel)
                    }
                }
                // The list is replaced as a whole, so dropdown row n always maps to
                // mListaBancosFiltrada[n]. The dropdown opens even when nothing matches.
                mListaBancosFiltrada = arrayList
                showBancoDropdown()
            }

            // Runs after onTextChanged has reset selectedBancoIndex, so hasBanco becomes false on
            // every search edit.
            public override fun afterTextChanged(editable: Editable) {
                validateFields()
            }
        }
        binding.etBancoPesquisa.addTextChangedListener(bancoSearchWatcher)
        // mutate gives this button its own drawable state, so the setColor calls in
        // updateButtonState do not change other users of the same resource.
        binding.btContinuar.background = ContextCompat.getDrawable(this,
            R.drawable.rounded_button7)?.mutate()
        // All flags are still false here, so the button starts disabled.
        updateButtonState()
        binding.btContinuar.setOnClickListener(
            CadastroContaClickListener(this, INITIAL_STATE + 1))
        binding.btCancelar.setOnClickListener(
            CadastroContaClickListener(this, INITIAL_STATE + 2))
        // The length caps match the exact lengths validateFields accepts: 14 characters for a
        // masked CPF (000.000.000-00) and 18 for a masked CNPJ (00.000.000/0000-00).
        val documentMaskWatcher: DocumentMaskWatcher? = when (tipoPessoa) {
            TipoPessoaEnum.PARA_OUTRAS_PESSOAS -> {
                binding.tvContaCpfCnpj.text = "CPF"
                val etContaCpfCnpj = binding.etContaCPFCNPJ
                // Appending keeps any filters already set on the field instead of replacing them.
                etContaCpfCnpj.filters = (etContaCpfCnpj.filters +
                    InputFilter.LengthFilter(14))
                val etContaCpfCnpj2 = binding.etContaCPFCNPJ
                DocumentMaskWatcher(etContaCpfCnpj2, INITIAL_STATE + 2).also {
                    binding.etContaCPFCNPJ.hint = getString(R.string.transf_cpf_cnpj_hint_cpf)
                }
            }

            TipoPessoaEnum.PARA_UMA_EMPRESA -> {
                binding.tvContaCpfCnpj.text = "CNPJ"
                val etContaCpfCnpj3 = binding.etContaCPFCNPJ
                etContaCpfCnpj3.filters = (etContaCpfCnpj3.filters +
                    InputFilter.LengthFilter(18))
                val etContaCpfCnpj4 = binding.etContaCPFCNPJ
                DocumentMaskWatcher(etContaCpfCnpj4, INITIAL_STATE + 3).also {
                    binding.etContaCPFCNPJ.hint = getString(R.string.transf_cpf_cnpj_hint_cnpj)
                }
            }

            // The name and document fields are hidden, so updateButtonState requires only bank,
            // branch and account for this type.
            TipoPessoaEnum.PARA_MIM -> {
                binding.tvContaNome.visibility = View.GONE
                binding.etContaNome.visibility = View.GONE
                binding.etContaCPFCNPJ.visibility = View.GONE
                binding.tvContaCpfCnpj.visibility = View.GONE
                null
            }

            else -> null
        }
        // Attaches the mask watcher chosen above, which is null for PARA_MIM.
        binding.etContaCPFCNPJ.addTextChangedListener(documentMaskWatcher)
        binding.etContaCPFCNPJ.background =
            ContextCompat.getDrawable(this, R.drawable.background_codigo_barras)?.mutate()
        binding.etContaCPFCNPJ.onFocusChangeListener = FocusStrokeListener(this,
            INITIAL_STATE + 1)
        if (tipoFavorito == TipoFavoritoEnum.CONFIAVEL) {
            binding.tvTtCadContaFav.text = getString(R.string.confiaveis_activity_para_mim_tvTtCadContaFav)
        }
        // The bank list arrives through BancosCarregadosCallback, and failures go to
        // ErroCarregamentoCallback. Until then, the search watcher returns without filtering.
        val transferenciaService = TransferService(this)
        transferenciaService.loadBancos(BancosCarregadosCallback(this),
            ErroCarregamentoCallback(this))
        binding.etContaCPFCNPJ.setOnEditorActionListener(
            EditorActionHandler(this, INITIAL_STATE + 1))
        // setOnClickListener keeps only the latest listener, so cancel clicks reach code
        // INITIAL_STATE + 3 rather than the earlier + 2.
        binding.btCancelar.setOnClickListener(
            CadastroContaClickListener(this, INITIAL_STATE + 3))
        // Each of the remaining field watchers only revalidates after an edit, so the flags and
        // button follow every change.
        binding.etAgencia.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun onTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun afterTextChanged(editable: Editable?) {
                validateFields()
            }
        })
        binding.etContaComDigito.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun onTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun afterTextChanged(editable: Editable?) {
                validateFields()
            }
        })
        binding.etContaNome.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun onTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun afterTextChanged(editable: Editable?) {
                validateFields()
            }
        })
        binding.etContaCPFCNPJ.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun onTextChanged(
                chars: CharSequence?, i: Int, i2: Int, i3: Int,
            ) {
            }

            public override fun afterTextChanged(editable: Editable?) {
                validateFields()
            }
        })
        // The form opens focused on the bank search, the first field to fill.
        binding.etBancoPesquisa.requestFocus()
        binding.etBancoPesquisa.setOnClickListener(
            CadastroContaClickListener(this, INITIAL_STATE + 4))
    }

    /**
     * Derives each flag from the current field contents. Branch needs at least 3 characters,
     * account at least 4 and name at least 11. For example, account "123" fails and "1234" passes.
     * The name check also runs for PARA_MIM, but updateButtonState ignores hasNome for that type.
     */
    fun validateFields() {
        if (selectedBancoIndex != -1) {
            hasBanco = true
        } else {
            hasBanco = false
        }
        if (binding.etAgencia.text.toString().length > 2) {
            hasAgencia = true
            binding.ivCheckAgencia.visibility = View.VISIBLE
        } else {
            hasAgencia = false
            binding.ivCheckAgencia.visibility = View.INVISIBLE
        }
        if (binding.etContaComDigito.text.toString().length > 3) {
            hasConta = true
            binding.ivCheckConta.visibility = View.VISIBLE
        } else {
            hasConta = false
            binding.ivCheckConta.visibility = View.INVISIBLE
        }
        if (binding.etContaNome.text.toString().length > 10) {
            hasNome = true
            binding.ivCheckNome.visibility = View.VISIBLE
        } else {
            hasNome = false
            binding.ivCheckNome.visibility = View.INVISIBLE
        }
        // The document must be exactly the full masked length. A 13-character partial CPF such as
        // "123.456.789-0" leaves hasDocumento false. For PARA_MIM the flag is left unchanged and
        // is never read.
        when (tipoPessoa) {
            TipoPessoaEnum.PARA_MIM -> {}
            TipoPessoaEnum.PARA_OUTRAS_PESSOAS -> if (binding.etContaCPFCNPJ.text.toString().length == 14) {
                hasDocumento = true
                binding.ivCheckCPFCNPJ.visibility = View.VISIBLE
            } else {
                hasDocumento = false
                binding.ivCheckCPFCNPJ.visibility = View.INVISIBLE
            }

            TipoPessoaEnum.PARA_UMA_EMPRESA -> if (binding.etContaCPFCNPJ.text.toString().length == 18) {
                hasDocumento = true
                binding.ivCheckCPFCNPJ.visibility = View.VISIBLE
            } else {
                hasDocumento = false
                binding.ivCheckCPFCNPJ.visibility = View.INVISIBLE
            }

            else -> {}
        }
        // Ends every validation by refreshing the button, so callers need only call
        // validateFields.
        updateButtonState()
    }

    /**
     * The cast needs the mutated rounded_button7 drawable set in onCreate to be a
     * GradientDrawable. Other types require all five flags; PARA_MIM requires only hasBanco,
     * hasAgencia and hasConta. Enabled uses buttonColorEmprestimo with white text; disabled uses
     * disabledButtonBackground with colorTimer text.
     */
    fun updateButtonState() {
        val background = binding.btContinuar.background as GradientDrawable
        if (tipoPessoa != TipoPessoaEnum.PARA_MIM) {
            if (hasBanco && hasAgencia && hasConta && hasNome && hasDocumento) {
                binding.btContinuar.isEnabled = true
                background.setColor(ContextCompat.getColor(
                    this,
                    R.color.buttonColorEmprestimo))
                binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                return
            } else {
                binding.btContinuar.isEnabled = false
                background.setColor(ContextCompat.getColor(
                    this,
                    R.color.disabledButtonBackground))
                binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
                return
            }
        }
        if (hasBanco && hasAgencia && hasConta) {
            binding.btContinuar.isEnabled = true
            background.setColor(ContextCompat.getColor(this, R.color.buttonColorEmprestimo))
            binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            return
        }
        binding.btContinuar.isEnabled = false
        background.setColor(ContextCompat.getColor(this, R.color.disabledButtonBackground))
        binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
    }

    /**
     * Builds one label per filtered bank, such as "001 - Banco X", in list order, so a row's
     * position is its index in mListaBancosFiltrada. Picks go to ItemClickDispatcher with code
     * INITIAL_STATE.
     */
    fun showBancoDropdown() {
        val arrayList = ArrayList<String>()
        val it = mListaBancosFiltrada.iterator()
        while (it.hasNext()) {
            val bankModel = it.next() as BancoResponseModel
            var s = java.lang.String.format(
                "%s - %s",
                bankModel.codigo?.take(3),
                bankModel.descricao)
            arrayList.add(s)
        }
        bancoDropdown = ListPopupWindow(this)
        bancoDropdown!!.setAdapter(ArrayAdapter(this,
            R.layout.activity_favorito_pix_lista_banco_item,
            arrayList))
        bancoDropdown!!.anchorView = binding.etBancoPesquisa
        // A non-modal popup lets the anchored search field keep receiving typed input while the
        // list is shown.
        bancoDropdown!!.isModal = false
        bancoDropdown!!.setOnItemClickListener(ItemClickDispatcher(this, INITIAL_STATE))
        bancoDropdown!!.show()
    }

    /**
     * Restores the placeholder hints of the bank search, branch and account fields.
     */
    override fun onRetry() {
        binding.etBancoPesquisa.hint = getString(R.string.cadastro_conta_favoritos_banco_hint)
        binding.etAgencia.hint = getString(R.string.cadastro_conta_favoritos_agencia_hint)
        binding.etContaComDigito.hint = getString(R.string.cadastro_conta_favoritos_conta_hint)
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
