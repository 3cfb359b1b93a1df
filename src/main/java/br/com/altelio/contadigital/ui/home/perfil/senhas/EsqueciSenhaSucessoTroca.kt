package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import api.ApiClient
import api.client.ClickHandler
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * The forgotten password was replaced ("SenhaTipo" says which). The button ends the flow: back to
 * the logged home, or to the start when no one is logged in.
 */
class EsqueciSenhaSucessoTroca : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esqueci_senha_sucesso_troca)
        val type = intent.getIntExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        findViewById<TextView>(R.id.tvTitulo).setText(
            if (type == PasswordTypeEnum.TRANSACTION.value) R.string.alterar_senha_movimentacao else R.string.alterar_senha_acesso
        )
        findViewById<android.view.View>(R.id.btConcluir).setOnClickListener(ClickHandler(this, 1))
    }

    fun finishFlow() {
        val next = if (ApiClient.accountData != null) HomeLogadoActivity::class.java else SplashScreenActivity::class.java
        finishAffinity()
        startActivity(Intent(this, next))
    }
}
