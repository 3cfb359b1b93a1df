package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

import android.os.Bundle
import api.PixDetailCallback
import api.PixPaymentManager
import app.pinentry.BaseSenhaActivity
import app.pix.PixSaqueSenhaNavigator
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import com.google.gson.Gson

/**
 * Transaction password of a PIX withdrawal or change ("pixSaqueTroco"); the receipt opens on
 * success.
 */
class PixSaqueSenha : BaseSenhaActivity() {

    /** The withdrawal or change being paid; the receipt gets it back. */
    lateinit var consulta: PixSaqueTrocoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        consulta = Gson().fromJson(intent.getStringExtra("pixSaqueTroco"), PixSaqueTrocoModel::class.java) ?: PixSaqueTrocoModel()
        headerBinding().titleView.text = getString(R.string.pix_saque_title)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        consulta.setTransactionalPassword(senha)
        consulta.setAutbankMapId(authType)
        consulta.setAutbankEncryptionToken(token)
        val manager = PixPaymentManager(this)
        manager.pagarSaqueTroco(consulta, PixDetailCallback(PixSaqueSenhaNavigator(this), manager, this))
    }
}
