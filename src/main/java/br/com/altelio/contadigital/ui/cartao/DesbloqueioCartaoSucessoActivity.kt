/*
 * Inflates the success layout and gives the confirm button to ClickHandler with index 10, which
 * does the actual closing.
 */
package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import android.widget.Button
import app.clicks.ClickHandler
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Tells that the card is unlocked; its button closes the screen.
 */
class DesbloqueioCartaoSucessoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_desbloqueio_cartao_sucesso, null, false))
        findViewById<Button>(R.id.btConfirmar).setOnClickListener(ClickHandler(this, 10))
    }
}
