package br.com.altelio.contadigital.ui.pix

import android.os.Bundle
import android.widget.Button
import animation.PixFirstAccessAdapter
import app.brinoro.callbacks.PixFirstAccessClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R

/**
 * PIX introduction shown on the first visit: seven pages; "Avançar" on the last one records that
 * the intro was seen and opens the PIX home.
 */
class PixPrimeiroAcessoActivity : BaseActivity2() {

    lateinit var mAdapter: PixFirstAccessAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pix_primeiro_acesso, null, false))

        // The adapter looks the pager up on this screen, so it is built after setContentView.
        mAdapter = PixFirstAccessAdapter(this)
        mAdapter.viewPager.adapter = mAdapter

        findViewById<Button>(R.id.btAvancar).setOnClickListener(PixFirstAccessClickListener(this, 0))
        findViewById<Button>(R.id.btVoltarPag).setOnClickListener(PixFirstAccessClickListener(this, 1))
    }

    override fun onBackPressed() {
        findViewById<Button>(R.id.btVoltarPag).performClick()
    }
}
