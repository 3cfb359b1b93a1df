/*
 * Runs after a successful delete and posts a success dialog onto the main thread. Its button runs
 * RemoveItemAction, so the row stays in the list until the user acknowledges the message.
 */
package app.selvira

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R

class ShowDeleteSuccessAlert(private val adapter: FavoriteRechargeAdapter, private val position: Int) : Function0<Unit> {

    override fun invoke() {
        val handler = Handler(Looper.getMainLooper())
        val id = R.mipmap.ic_sucesso
        val message = this.adapter.mContexto.getString(R.string.editar_fav_recarga_alert_msg_exclusao_sucesso)
        val button = this.adapter.mContexto.getString(R.string.editar_fav_recarga_alert_btn_entendi)
        handler.post(CenterDialogRunnable(
            this.adapter.mContexto,
            id,
            "",
            message,
            button,
            false,
            RemoveItemAction(this.adapter, this.position)
        ))
    }

}
