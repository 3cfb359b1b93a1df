/*
 * Password screen of a boleto payment: the base class collects the password and calls
 * onPasswordConfirmed. The boleto parsed in onCreate is then sent with the password, token and
 * auth type to BoletoPaymentService, and PaymentPasswordHandler handles the answer.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.os.Bundle
import api.BoletoPaymentService
import app.pagamentos.ui.PaymentPasswordHandler
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.BoletoModel
import com.google.gson.Gson

/**
 * Pays the boleto "boleto" (JSON) with the transaction password; the authentication opens the
 * receipt (PaymentPasswordHandler).
 */
class PagamentosSenhaActivity : BaseSenhaActivity() {

    lateinit var mBoleto: BoletoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerBinding().titleView.text = getString(R.string.pagamentos_title)
        mBoleto = Gson().fromJson(intent.getStringExtra("boleto"), BoletoModel::class.java)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        // This reads mBoleto, so it relies on onCreate having parsed the "boleto" extra before any
        // password is confirmed.
        BoletoPaymentService(this).confirmBoletoPayment(
            mBoleto, RequestSenhaModel(senha, token, authType), PaymentPasswordHandler(this))
    }
}
