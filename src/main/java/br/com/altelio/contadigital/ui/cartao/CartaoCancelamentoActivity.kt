/*
 * Shows the cancellation reasons and sends the cancellation. onCreate turns the loader on and asks
 * for the reason lookups, whose handlers get the result or the error. bloquearCartao is the
 * CardBaseActivity hook; it sends the card id, the password and the id of selectedProposito.
 * setLoading serves both requests, and each outcome of the cancellation turns it off.
 */
package br.com.altelio.contadigital.ui.cartao

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.CardRepository
import api.GenericErrorCallback
import api.PurposeListCallback
import api.client.ApiConfig
import app.cartao.CancelamentoClickListener
import app.cartao.CancelamentoErrorHandler
import app.cartao.CancelamentoListHandler
import app.pinentry.CardBaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.CancelamentoCartaoRequestModel
import br.com.altelio.contadigital.model.response.PropositoModel

/**
 * Cancels the card given in "id_cartao": the customer picks a reason from the lookup list and
 * confirms with the card password; the card screen then shows the cancelled card.
 */
class CartaoCancelamentoActivity : CardBaseActivity() {

    class Binding(val root: View) {
        val containerView: RecyclerView = root.findViewById(R.id.rvMotivos)
    }

    lateinit var binding: Binding
    /**
     * Until a chosen reason replaces it, the cancellation carries the id of this empty model.
     */
    var selectedProposito = PropositoModel()
    var cartaoId: String? = null
    val requester = CardRepository(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_cartao_cancelamento, null, false))
        setContentView(binding.root)
        cartaoId = intent.getStringExtra("id_cartao")
        findViewById<View>(R.id.btConfirmar).setOnClickListener(CancelamentoClickListener(this, 0))
        findViewById<View>(R.id.ivVoltar).setOnClickListener(CancelamentoClickListener(this, 1))
        if (Build.VERSION.SDK_INT >= 28) {
            binding.root.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 2))
        }
        setLoading(true)
        requester.contract.getLookupsCancelamento(ApiConfig.current.applicationClientId)
            .enqueue(PurposeListCallback(CancelamentoListHandler(this), CancelamentoErrorHandler(this), this))
    }

    fun setLoading(loading: Boolean) {
        // The flag is also written to the shared ApiClient.loggedIn, which
        // DesbloqueioCartaoActivity writes the same way.
        ApiClient.loggedIn = loading
        // If the layout has no progressBar, findViewById gives null and nothing changes.
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the card with the chosen reason once the password dialog hands its password on.
     */
    override fun bloquearCartao(senha: String, motivo: String, callback: () -> Unit) {
        setLoading(true)
        // The first argument is sent as null. A missing account id becomes the text "null".
        requester.contract.cancelamento(null, ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), cartaoId, CancelamentoCartaoRequestModel(senha, selectedProposito.id))
            .enqueue(GenericErrorCallback({
                // Success: the password dialog is released first. finishAffinity then closes this
                // activity and the ones below it that share its affinity, so the card screen opens
                // with nothing of them behind it.
                callback()
                setLoading(false)
                finishAffinity()
                startActivity(Intent(this, CartaoSemearActivity::class.java))
            }, {
                // Failure: the dialog is released and the loader is hidden. The screen stays open
                // for another try.
                callback()
                setLoading(false)
            }, this))
    }
}
