/*
 * Marks one notification as read on click: it flags the model in place, sends it with
 * putNotificacao through a NotificacaoContract service taken from or added to the client's
 * serviceCache, and asks the adapter to redraw the row; the request is enqueued with
 * SilentCallback2 and nothing here waits for it.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.SilentCallback2
import api.client.ApiConfig
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.Notificacao
import br.com.altelio.contadigital.service.NotificacaoContract

internal class NotificationClickListener(
    private val position: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val notification: Notificacao,
    private val context: BaseActivity
) : View.OnClickListener {

    override fun onClick(view: View)
    {
        val item = notification
        val activity = context
        val listAdapter = adapter

        // Read items return at once, so repeat clicks send nothing.
        if (item.isReadNotification)
            return

        val id = item.id
        // Without an id nothing happens, not even the local read flag.
        if (id != null)
        {
            item.markAsRead()

            val client = ApiClient(ApiConfig.current.baseUrl, ApiConfig.current.settings)
            // Reuse the cached service or build and cache a new one
            val cache = client.serviceCache
            val service: NotificacaoContract
            if (cache.containsKey(NotificacaoContract::class.java)) {
                service = cache[NotificacaoContract::class.java] as NotificacaoContract
            } else {
                val retrofit = client.retrofit ?: client.buildRetrofit()
                client.retrofit = retrofit
                service = retrofit.create(NotificacaoContract::class.java)
                    ?: throw NullResponseException(0)
                cache[NotificacaoContract::class.java] = service
            }

            // With no account data or no id, toString() yields the text "null".
            val accountIdString = ApiClient.accountData?.id.toString()

            service.putNotificacao(ApiConfig.current.clientId, ApiClient.sessionId, accountIdString, item.id!!, item)
                .enqueue(SilentCallback2(activity))

            // The row is redrawn from the local flag, whatever the server answers.
            listAdapter.notifyItemChanged(position)

        }

    }
}
