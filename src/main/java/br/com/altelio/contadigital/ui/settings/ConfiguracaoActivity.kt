/*
 * Shows a one-row settings list whose only item is the notifications setting, with its on/off
 * state read from NotificationManagerCompat. The state is read once, in onCreate, so a change made
 * in the system settings only shows when the activity is created again. The back arrow and the
 * window-insets handling are handed to listeners built with this activity.
 */
package br.com.altelio.contadigital.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R
import settings.ui.ConfigListAdapter

/**
 * The app's settings: whether the app may show notifications.
 */
class ConfiguracaoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuracao)
        findViewById<View>(R.id.clMainLayout).setOnApplyWindowInsetsListener(WindowInsetsListener(this, 7))
        findViewById<View>(R.id.ivVoltar).setOnClickListener(ActionClickListener(this, 25))
        val list = findViewById<RecyclerView>(R.id.rvConfiguracoes)
        list.layoutManager = LinearLayoutManager(this)
        // The list holds exactly one ConfigItem: a title, a description and whether notifications
        // are enabled right now.
        list.adapter = ConfigListAdapter(
            this,
            listOf(
                ConfigListAdapter.ConfigItem(
                    getString(R.string.configuracao_notificacoes),
                    getString(R.string.configuracao_notificacoes_desc),
                    NotificationManagerCompat.from(this).areNotificationsEnabled()
                )
            )
        )
    }
}
