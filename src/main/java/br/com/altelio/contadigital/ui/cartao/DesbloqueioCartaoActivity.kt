package br.com.altelio.contadigital.ui.cartao

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import api.ApiClient
import api.CardBlockReasonCallback
import api.CardRepository
import api.GenericErrorCallback
import api.client.ApiConfig
import app.card.flow.UnlockCardPagerAdapter
import app.pinentry.CardBaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.model.response.RazaoBloqueioCartaoResponseModel
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Unlocks a delivered or blocked card: the pager asks for the card's CVV and expiry (validaCartao),
 * then ends on the final page. The card is the one CardRepository picks; its block reason decides
 * what "unlock" does. A card blocked as a precaution is unlocked with the card password
 * (bloquearCartao, the unlock call).
 */
class DesbloqueioCartaoActivity : CardBaseActivity() {

    lateinit var card: CartaoResponseModel
    var blockReason: RazaoBloqueioCartaoResponseModel? = null
    lateinit var viewPager: SwipeLockableViewPager
    val requester = CardRepository(this)

    /**
     * The final page's note on the first password is hidden once the card has one.
     */
    val cardOptions = CardOptions()

    inner class CardOptions {
        fun isTextHidden() = ::card.isInitialized && card.isSenha_cadastrada
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_desbloqueio_cartao, null, false))
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = UnlockCardPagerAdapter(this)
        loadCard(this)
    }

    fun setLoading(loading: Boolean) {
        ApiClient.loggedIn = loading
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Asked by the attention dialog: the unlock goes on with the card's data (CVV and expiry).
     */
    fun confirmUnlock() {
        viewPager.currentItem = 1
    }

    override fun bloquearCartao(senha: String, motivo: String, callback: () -> Unit) {
        setLoading(true)
        requester.contract.desbloqueio(senha, ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), card.id, motivo)
            .enqueue(GenericErrorCallback({
                callback()
                setLoading(false)
                startActivity(Intent(this, DesbloqueioCartaoSucessoActivity::class.java))
                finish()
            }, {
                callback()
                setLoading(false)
            }, this))
    }

    override fun onBackPressed() {
        UnlockCardPagerAdapter.goBack(viewPager.adapter as UnlockCardPagerAdapter)
    }

    companion object {
        /**
         * Loads the card and then its block reason.
         */
        private fun loadCard(activity: DesbloqueioCartaoActivity) {
            activity.requester.fetchCards { model ->
                if (model != null) {
                    activity.card = model
                    activity.requester.contract.getRazaoBloqueio(ApiConfig.current.applicationClientId,
                        ApiClient.sessionId, ApiClient.accountData?.id.toString(), model.id)
                        .enqueue(CardBlockReasonCallback(BlockReasonListener(activity), activity))
                }
            }
        }

        /**
         * After the card data are accepted: reloads the card and shows the final page.
         */
        @JvmStatic
        fun refresh(activity: DesbloqueioCartaoActivity) {
            loadCard(activity)
            activity.viewPager.currentItem = 2
        }
    }
}
