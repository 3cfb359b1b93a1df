/*
 * Shows the account's notifications as a tappable list. On create it sets up the layout, the back
 * arrow and a vertical RecyclerView, then asks NotificationsRepository for the notifications. When
 * they arrive, each one becomes a Mensagem with a bell icon, title, formatted date and text. A
 * MessageListAdapter over that list is then attached, with MensagemChangeHandler wired to the same
 * adapter for taps.
 */
package br.com.altelio.contadigital.ui.mensagem

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.NotificationsRepository
import app.listeners2.ActionClickListener
import app.mensagem.MensagemChangeHandler
import app.pinentry.BaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.Mensagem
import br.com.altelio.contadigital.model.Notificacao
import java.text.SimpleDateFormat
import messages.ui.MessageListAdapter

/**
 * The account's messages (its notifications as a list); a tap opens a message's text.
 */
class MensagensActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mensagens)
        findViewById<View>(R.id.clMainLayout).setOnApplyWindowInsetsListener(WindowInsetsListener(this, 6))
        findViewById<View>(R.id.ivVoltar).setOnClickListener(ActionClickListener(this, 2))
        val list = findViewById<RecyclerView>(R.id.rvMensagens)
        list.layoutManager = LinearLayoutManager(this)
        // The RecyclerView has no adapter until this first callback runs. The second lambda is
        // empty, so that callback leaves the screen unchanged.
        NotificationsRepository(this).fetchNotifications({ notificacoes: List<Notificacao> ->
            val messages = notificacoes.map {
                // The date as the notifications list shows it ("yyyy-MM-dd'T'HH:mm:ss" to "EEE, dd MMM"), when it is to be shown.
                val date = if (it.exibirData) SimpleDateFormat("EEE, dd MMM").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it.movimentDate)) else ""
                // Every row gets the same inactive bell icon, and the date is the empty string
                // when exibirData is false.
                Mensagem(R.mipmap.ic_sino_inativo, it.title, date, it.message)
            }.toMutableList()
            val adapter = MessageListAdapter(this, messages)
            adapter.onItemClick = MensagemChangeHandler(adapter)
            list.adapter = adapter
        }, {}, false)
    }
}
