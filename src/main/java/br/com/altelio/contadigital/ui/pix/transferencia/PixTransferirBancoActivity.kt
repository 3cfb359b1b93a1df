package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import api.ApiClient
import api.client.ApiConfig
import api.client.ResponseCallback
import app.binding.PixBancoBinding
import app.errors.NullResponseException
import app.favoritos.listeners.ItemClickDispatcher
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.listeners.PixBankListCallback
import app.pix.listeners.PixBankListClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.PixBanksResponseModel
import br.com.altelio.contadigital.service.PixPaymentManagerContract
import com.google.gson.Gson

/**
 * Transfer by bank account: the receiver's bank, picked from the PIX participants list (searchable
 * by name or code).
 */
class PixTransferirBancoActivity : BaseActivity2() {

    lateinit var binding: PixBancoBinding
    lateinit var pagamento: PagamentoPixModel
    var mListaBancos = ArrayList<PixBanksResponseModel>()
    var mListaBancosFiltrada = ArrayList<PixBanksResponseModel>()
    /** Index in mListaBancosFiltrada; -1 while nothing is chosen. */
    var selectedBancoIndex = -1
    var selectedBankCode: String? = null
    /** The matches of the typed text, under the field. */
    var bancoDropdown: ListPopupWindow? = null
    /** Each edit runs the search; it is taken off while a chosen bank's name is written in. */
    val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            PixBankListClickListener(this@PixTransferirBancoActivity, 2).onClick(binding.inputField)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixBancoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        bancoDropdown = ListPopupWindow(this).apply {
            anchorView = binding.inputField
            isModal = false
            setOnItemClickListener(ItemClickDispatcher(this@PixTransferirBancoActivity, 4))
        }
        binding.inputField.addTextChangedListener(mTextWatcher)
        headerBinding().imageView.setOnClickListener(PixBankListClickListener(this, 0))
        binding.nextButton.setOnClickListener(PixBankListClickListener(this, 1))

        binding.rootView.post(ActivityViewSetupTask(this, 29))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * Shows mListaBancosFiltrada under the field; the choice is cleared, since its index belonged
     * to the old list.
     */
    fun updateBankList() {
        selectedBancoIndex = -1
        selectedBankCode = null
        bancoDropdown?.run {
            setAdapter(ArrayAdapter(this@PixTransferirBancoActivity, R.layout.activity_pix_transferencia_lista_tipos_chave,
                mListaBancosFiltrada.map { "${it.bankCode ?: ""} - ${it.bankName ?: ""}" }))
            if (mListaBancosFiltrada.isNotEmpty() && binding.inputField.hasFocus()) show() else dismiss()
        }
    }

    /**
     * Loads the bank list from the PIX payment service.
     */
    fun loadBanks() {
        val apiClient = ApiClient(ApiConfig.current.pixPaymentManagerUrl, ApiConfig.current.accept)
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache = apiClient.serviceCache
        val service = if (serviceCache.containsKey(PixPaymentManagerContract::class.java)) {
            serviceCache[PixPaymentManagerContract::class.java] as PixPaymentManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val created = retrofit.create(PixPaymentManagerContract::class.java) ?: throw NullResponseException(0)
            serviceCache[PixPaymentManagerContract::class.java] = created
            created
        }
        val clientId = ApiConfig.current.applicationClientId
        service.getBankPix(clientId, ApiClient.refreshToken!!, clientId, ApiClient.sessionId, ApiClient.accountData?.id!!)
            .enqueue(BankListCallback(this))
    }

    /** The loaded list is kept and shown whole. */
    class BankListCallback(private val activity: PixTransferirBancoActivity) :
        ResponseCallback<ArrayList<PixBanksResponseModel>>(activity, true, "Carregando...") {
        override fun onSuccess(body: ArrayList<PixBanksResponseModel>) {
            PixBankListCallback(activity).invoke(body)
            activity.mListaBancosFiltrada = activity.mListaBancos
            activity.updateBankList()
        }
    }

    /** Ends the opening slide: the list is loaded. */
    class TransferInitAction(private val activity: PixTransferirBancoActivity) : () -> Unit {
        override fun invoke() {
            activity.loadBanks()
        }
    }

    /** Ends the closing slide. */
    class AnimationCallback(private val activity: PixTransferirBancoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
