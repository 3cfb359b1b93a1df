package br.com.altelio.contadigital.ui.pix.chave

import android.os.Bundle
import android.view.View
import animation.PixKeyIntroAdapter
import app.input.PixChavePrimeiroAcessoClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Three-page introduction to Pix keys, shown while the intro has not been seen. Going past the
 * last page (or skipping) marks it seen and loads the keys.
 */
class PixChavePrimeiroAcessoActivity : BaseActivity() {

    lateinit var mAdapterPix: PixKeyIntroAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pix_chave_primeiro_acesso, null))

        // The adapter looks the pager up in this activity, so it is built after setContentView.
        mAdapterPix = PixKeyIntroAdapter(this)
        findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = mAdapterPix

        // 0 moves one page on, 2 jumps past the last page.
        findViewById<View>(R.id.btContinuar).setOnClickListener(PixChavePrimeiroAcessoClickListener(this, 0))
        findViewById<View>(R.id.tvPular).setOnClickListener(PixChavePrimeiroAcessoClickListener(this, 2))
    }

    /**
     * Back turns one page back; on the first page it closes the screen.
     */
    override fun onBackPressed() {
        PixChavePrimeiroAcessoClickListener(this, 1).onClick(null)
    }
}
