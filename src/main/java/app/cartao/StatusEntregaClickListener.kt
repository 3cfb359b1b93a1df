/*
 * Handles the buttons on the card delivery status screen by mode. Mode 0 triggers the activity's
 * back action and mode 1 opens the card unlock screen. Any other value opens chat through a new
 * AccountHelper created for this activity.
 */
package app.cartao

import android.content.Intent
import android.view.View
import api.client.AccountHelper
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity
import br.com.altelio.contadigital.ui.cartao.StatusEntregaCartaoActivity

class StatusEntregaClickListener(
    @JvmField val activity: StatusEntregaCartaoActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.startActivity(Intent(activity, DesbloqueioCartaoActivity::class.java))
            }
            else -> {
                AccountHelper(activity).openChat()
            }
        }
    }
}
