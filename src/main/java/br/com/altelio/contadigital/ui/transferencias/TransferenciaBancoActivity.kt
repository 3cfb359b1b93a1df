/*
 * Parses the transfer from the intent extras, posts a setup step on the root layout and, through
 * SetupAction, loads the server's bank list. Each change to the search text clears the chosen bank
 * and runs TransferenciaBancoClickListener action 3 on the search field. refreshBankList shows
 * mListaBancosFiltrada in a popup anchored to that field, and picking a row goes through
 * ItemClickDispatcher. The header arrow, the agenda icon and the continue button each use their
 * own TransferenciaBancoClickListener action, and the back key reuses the header arrow.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.TransferService
import api.client.AccountHelper
import app.favoritos.listeners.ItemClickDispatcher
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.BancoListCallback
import app.transfer.receipt.BancoLoadErrorCallback
import app.transfer.receipt.TransferenciaBancoClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The receiver's bank, searched by code or name in the banks the server lists.
 */
class TransferenciaBancoActivity : BaseActivity2() {

    class Binding(view: View) {
        val buttonView: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val secondInput: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val fourthInput: EditText = view.findViewById(R.id.etBancoPesquisa)
        /**
         * The same EditText as fourthInput under a second name; both refer to the search field.
         */
        val searchInput: EditText = fourthInput
        val btContinuar: Button = view.findViewById(R.id.btContinuar)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var mTransferencia: TransferenciaResponseModel? = null
    /**
     * mListaBancos holds the banks as loaded, while mListaBancosFiltrada holds the rows currently
     * shown; popup positions index the latter.
     */
    var mListaBancos = ArrayList<BancoResponseModel>()
    var mListaBancosFiltrada = ArrayList<BancoResponseModel>()
    /**
     * Only one popup is kept; refreshBankList replaces it each time it runs.
     */
    var bancoDropdown: ListPopupWindow? = null

    /**
     * The position of the chosen bank in mListaBancosFiltrada; -1 while none is chosen.
     */
    var selectedBancoIndex = -1
    /**
     * An alias: reads and writes go straight to selectedBancoIndex.
     */
    var mPosicaoBanco: Int
        get() = selectedBancoIndex
        set(value) { selectedBancoIndex = value }

    /**
     * Typing drops the chosen bank and filters the list again.
     */
    val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reset first, so a bank picked earlier does not stay chosen once the text changes.
            selectedBancoIndex = -1
            // Runs the same action 3 path as a click on the search field, passing that field as
            // the clicked view.
            TransferenciaBancoClickListener(this@TransferenciaBancoActivity, 3).onClick(binding.searchInput)
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    class TransitionCallback(private val activity: TransferenciaBancoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * After the card has slid in, the banks are loaded.
     */
    class SetupAction(private val activity: TransferenciaBancoActivity) : () -> Unit {
        override fun invoke() {
            TransferService(activity).loadBancos(BancoListCallback(activity), BancoLoadErrorCallback(activity))
        }
    }

    /**
     * Shows mListaBancosFiltrada under the search field; a row click picks the bank.
     */
    fun refreshBankList() {
        // Dismisses the old popup before a new one is made, so repeated typing does not leave
        // several popups open.
        bancoDropdown?.let { if (it.isShowing) it.dismiss() }
        // Each row is the first three characters of the code, a dash and the name. For example,
        // code "00123" with name "Banco X" gives "001 - Banco X", and a null code prints "null".
        val nomes = mListaBancosFiltrada.map { "${it.codigo?.take(3)} - ${it.descricao}" }
        bancoDropdown = ListPopupWindow(this).apply {
            setAdapter(ArrayAdapter(this@TransferenciaBancoActivity, R.layout.activity_favorito_pix_lista_banco_item, nomes))
            anchorView = binding.searchInput
            // Not modal, so the search field keeps taking input while the list is open.
            isModal = false
            // Row positions follow nomes, which is built in the same order as
            // mListaBancosFiltrada.
            setOnItemClickListener(ItemClickDispatcher(this@TransferenciaBancoActivity, 6))
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_banco, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        // The field is nullable, so a transfer that cannot be parsed leaves null here.
        mTransferencia = AccountHelper(this).parseTransferencia(intent.extras)

        headerBinding().imageView.setOnClickListener(TransferenciaBancoClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaBancoClickListener(this, 1))
        binding.btContinuar.setOnClickListener(TransferenciaBancoClickListener(this, 2))
        // Registered after binding is assigned, because the watcher reads binding.searchInput.
        binding.searchInput.addTextChangedListener(mTextWatcher)

        // Posted to the root layout, so it runs on a later pass of the main thread once the view
        // is attached.
        binding.buttonView.post(SetupRunnable(this, 16))
    }

    /**
     * Back acts exactly like the header arrow, so both take the same exit path.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
