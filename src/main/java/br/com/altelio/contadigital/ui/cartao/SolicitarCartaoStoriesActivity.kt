package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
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
}
