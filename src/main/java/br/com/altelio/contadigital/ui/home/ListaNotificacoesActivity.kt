/*
 * onCreate inflates the list with a linear layout manager and sends the back arrow to ClickHandler
 * action 25. It then asks NotificationsRepository for the notifications and installs an adapter
 * when they arrive. TransitionCallback closes the screen.
 */
package br.com.altelio.contadigital.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.NotificationsRepository
import app.clicks.ClickHandler
import app.home2.NotificationsAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.Notificacao

/**
 * The account's notifications; a tap marks one as read.
 */
class ListaNotificacoesActivity : BaseActivity() {

    class Binding(root: View) {
        val facebookIcon: View = root.findViewById(R.id.clMainLayout)
        val closeButton: View = root.findViewById(R.id.clMainCardBody)
        val list: RecyclerView = root.findViewById(R.id.rvNotificacoes)
    }

    lateinit var binding: Binding

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: ListaNotificacoesActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_lista_notificacoes, null, false)
        binding = Binding(root)
        setContentView(root)
        // A RecyclerView shows no rows without a layout manager. It is set before the adapter,
        // which arrives asynchronously.
        binding.list.layoutManager = LinearLayoutManager(this)
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(ClickHandler(this, 25))
        // On success, a new NotificationsAdapter is built over the list. The failure lambda is
        // empty, so on error the list stays without rows and nothing is shown from here.
        NotificationsRepository(this).fetchNotifications({ list: List<Notificacao> ->
            binding.list.adapter = NotificationsAdapter(this, list)
        }, {}, false)
    }
}
