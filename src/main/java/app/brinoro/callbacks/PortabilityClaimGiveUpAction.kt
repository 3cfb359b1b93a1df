package app.brinoro.callbacks

import android.content.Intent
import br.com.altelio.contadigital.model.response.PixNotificationResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.chave.PixChaveReivindicacaoPortabilidadeSenha

/**
 * Callback for giving up a portability claim. It opens the same password screen as the ownership
 * give-up, but with action code 3, passing the key, notification id and claim id. Like the
 * ownership version, it replaces the activity's own intent first.
 */
class PortabilityClaimGiveUpAction(private val activity: BrinoRoActivity,
                                   private val model: PixNotificationResponseModel) : () -> Unit {
    override fun invoke() {
        activity.intent = Intent(activity, PixChaveReivindicacaoPortabilidadeSenha::class.java)
        activity.intent.putExtra("action", 3)
        activity.intent.putExtra("key", model.key)
        activity.intent.putExtra("notificacao", model.id)
        activity.intent.putExtra("claim", model.claimId)
        activity.startActivity(activity.intent)
    }
}
