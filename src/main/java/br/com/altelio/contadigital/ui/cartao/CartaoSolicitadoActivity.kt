/*
 * Shows the card-request confirmation. The button is handed to ClickHandler with type 9. On API 28
 * and up, the root's window insets go to WindowInsetsListener with type 4; on older versions no
 * insets listener is set.
 */
package br.com.altelio.contadigital.ui.cartao

import android.os.Build
import android.os.Bundle
import android.view.View
import app.clicks.ClickHandler
import app.pinentry.BaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R

/**
 * Confirms that the card was requested; its button closes the screen.
 */
class CartaoSolicitadoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_cartao_solicitado, null, false)
        setContentView(view)
        findViewById<View>(R.id.btConfirmar).setOnClickListener(ClickHandler(this, 9))
        if (Build.VERSION.SDK_INT >= 28) {
            view.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 4))
        }
    }
}
