/*
 * Shows the success title for the password type that was changed. The done button goes to a shared
 * click listener with index 1.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas.alterar

import android.os.Bundle
import android.widget.TextView
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum

/**
 * The password was changed ("SenhaTipo" says which); the button goes back to the logged home.
 */
class AlterarSenhaSucessoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alterar_senha_sucesso)
        // A missing extra counts as access.
        val type = intent.getIntExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        // Only the transaction value picks the transaction title. Any other value, unknown ones
        // included, shows the access title.
        findViewById<TextView>(R.id.tvTitulo).setText(
            if (type == PasswordTypeEnum.TRANSACTION.value) R.string.alterar_senha_movimentacao else R.string.alterar_senha_acesso
        )
        findViewById<android.view.View>(R.id.btConcluir).setOnClickListener(ActionClickListener(this, 1))
    }
}
