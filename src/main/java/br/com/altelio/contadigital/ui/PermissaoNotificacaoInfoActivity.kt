package br.com.altelio.contadigital.ui

import android.os.Bundle
import app.clicks.ClickHandler
import app.pinentry.BaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R

/**
 * Opened by the login when notifications are off: explains why they are needed and opens the
 * system's notification access settings.
 */
class PermissaoNotificacaoInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissao_notificacao_info)
        findViewById<android.view.View>(R.id.clMainLayout).setOnApplyWindowInsetsListener(WindowInsetsListener(this, 1))
        findViewById<android.view.View>(R.id.ivVoltar).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btPermitir).setOnClickListener(ClickHandler(this, 2))
    }
}
