package br.com.altelio.contadigital.ui.home

import android.os.Bundle
import android.widget.TextView
import api.ApiClient
import app.home.listeners.MenuClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import java.util.Locale

/**
 * The logged user's menu: share the account data, profile, passwords, income report, agenda,
 * terms, fees, help, chat, logout, settings and messages.
 */
class MenuActivity : BaseActivity() {

    /**
     * One part of a name with only its first letter in upper case: "MARIA" gives "Maria".
     */
    object NamePartFormatter : (String) -> CharSequence {
        override fun invoke(part: String): CharSequence =
            part.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        val account = ApiClient.accountData
        findViewById<TextView>(R.id.tvNome).text =
            account?.name.orEmpty().split(" ").joinToString(" ", transform = NamePartFormatter)
        findViewById<TextView>(R.id.tvConta).text =
            getString(R.string.menu_agencia_conta, account?.agency.orEmpty(), account?.number.orEmpty())
        val items = intArrayOf(
            R.id.ivFechar, R.id.btCompartilhar, R.id.btPerfil, R.id.btSenhas, R.id.btInformeRendimentos,
            R.id.btAgenda, R.id.btTermos, R.id.btTarifas, R.id.btAtendimento, R.id.btChat, R.id.btSair,
            R.id.btConfiguracoes, R.id.btMensagens
        )
        items.forEachIndexed { action, id -> findViewById<android.view.View>(id).setOnClickListener(MenuClickListener(this, action)) }
    }
}
