package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import android.view.ViewGroup
import api.ApiClient
import api.CardRepository
import api.GenericErrorCallback
import api.client.ApiConfig
import app.card.flow.LayoutHideAndGoToPageLambda
import app.card.flow.LayoutHideAndShowDialogLambda
import app.card.flow.SolicitarCartaoStoriesAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * The card-request stories: what the card offers, then the delivery address and the request
 * (SolicitarCartaoStoriesAdapter).
 */
class SolicitarCartaoStoriesActivity : BaseActivity() {

    lateinit var mViewPager: SwipeLockableViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_solicitar_cartao_stories, null, false))
        mViewPager = findViewById(R.id.viewPager)
        mViewPager.adapter = SolicitarCartaoStoriesAdapter(this)
    }

    /**
     * Requests the card for the address picked in the delivery dialog (1 home, 2 mailing). The
     * request page (3) shows the progress, then the pager goes to the last page, or the failure
     * dialog opens.
     */
    fun solicitarCartao(endereco: Int) {
        val adapter = mViewPager.adapter as SolicitarCartaoStoriesAdapter
        val layout = mViewPager.findViewWithTag<ViewGroup>(3)
        adapter.setLoading(layout, true)
        val onFailure = LayoutHideAndShowDialogLambda(adapter, layout)
        CardRepository(this).contract.solicitaCartao(ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), endereco)
            .enqueue(GenericErrorCallback(LayoutHideAndGoToPageLambda(adapter, layout), { onFailure() }, this))
    }
}
